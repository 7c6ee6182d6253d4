#!/bin/sh
# Runs in generate-sources (see pom.xml): stages the sources that are in the build, unpacks the
# AARs onto the class paths and makes R.java and target/resources.ap_ with Debian's aapt.
set -e
T=target
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r

# 1. Stage every .java/.kt under src/main/java that build/excluded.txt does not name.
list=$T/staged.txt
sed 's/#.*//; s/[[:space:]]*$//; /^$/d' build/excluded.txt > $T/excluded.clean
find src/main/java -name '*.java' -o -name '*.kt' | LC_ALL=C sort | grep -vxF -f $T/excluded.clean > $list.new || true
if ! cmp -s $list.new $list; then
  rm -rf $T/src/main/java $T/classes $T/kotlin-ic
  mkdir -p $T/classes
  while read -r f; do
    mkdir -p "$T/$(dirname "$f")"
    ln -s "$PWD/$f" "$T/$f"
  done < $list.new
  mv $list.new $list
else
  rm -f $list.new
fi

# 2. Unpack each AAR once; its classes go to target/classes (main) or target/test-classes (test).
unpack() { # list-file classes-dir
  [ -f "$1" ] || return 0
  tr ':' '\n' < "$1" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aars/$(echo "$aar" | md5sum | cut -c1-8)-$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir.tmp" && unzip -qo "$aar" -d "$dir.tmp" && mv "$dir.tmp" "$dir"
    fi
    stamp="$2/.aar-$(basename "$dir")"
    if [ ! -f "$stamp" ]; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
      done
      touch "$stamp"
    fi
    echo "$dir"
  done
}
unpack $T/aars-test.txt $T/test-classes > /dev/null
unpack $T/aars-main.txt $T/classes > $T/aar-dirs.txt

# 3. R.java and the resource apk, remade only when something aapt reads changed.
stamp=$T/aapt.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar-dirs.txt -newer $stamp 2>/dev/null | head -1)" ]; then
  res=""
  pkgs="com.gd.apr:com.gd.bigfilemanager:com.gd.coin:com.gyf.immersionbar:com.kwad.sdk:com.zyt.mediation.ks:com.zyt.mediation.tt:com.android.mobi"
  while read -r dir; do
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  done < $T/aar-dirs.txt
  assets=""
  [ -d src/main/assets ] && assets="-A src/main/assets"
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res $assets \
    -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
  touch $stamp
fi
