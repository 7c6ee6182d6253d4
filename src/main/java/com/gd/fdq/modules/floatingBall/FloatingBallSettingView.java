/*
 * Builds one tile of a quick-settings panel: a circular icon and a label, coloured by whether the
 * matching system setting is on. The int type selects the setting in both isOn and toggle and
 * indexes NAMES for the label. A tap flips the setting through toggle and posts a
 * SettingChangeEvent. onClick does not repaint the tile, so refreshState must be called afterwards
 * to show the new state.
 */
package com.gd.fdq.modules.floatingBall;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.EventBusHelper;
import com.common.SettingChangeEvent;

/**
 * One switch of the floating-ball panel: 1 WLAN, 2 Bluetooth, 3 silent, 4 vibrate, 5 auto-rotate.
 * A tap flips the setting and posts a SettingChangeEvent; the panel then calls refreshState.
 */
public class FloatingBallSettingView extends LinearLayout implements View.OnClickListener {

    /**
     * NAMES is indexed directly by type, so slot 0 is a placeholder and setInfo accepts only 0..5;
     * any other type throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] NAMES = {"", "WLAN", "蓝牙", "静音", "振动", "自动旋转"};

    private final View icon;
    private final TextView label;
    /**
     * type stays 0 until setInfo runs; with 0, isOn returns false and toggle changes nothing.
     */
    private int type;

    public FloatingBallSettingView(Context context) {
        this(context, null);
    }

    public FloatingBallSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        icon = new View(context);
        addView(icon, new LayoutParams(size, size));
        label = new TextView(context);
        label.setTextSize(11);
        label.setGravity(Gravity.CENTER);
        addView(label);
        setOnClickListener(this);
    }

    public void setInfo(int type) {
        this.type = type;
        label.setText(NAMES[type]);
        // Passing the type just stored makes the tile's colours match its setting from the first
        // draw.
        refreshState(type);
    }

    /** Shows whether setting {@code type} is on. */
    public void refreshState(int type) {
        // The state is read from the system on every call, and no field stores it, so changes made
        // elsewhere show on the next refresh.
        boolean on = isOn(getContext(), type);
        // A new drawable is built on each call, so tiles never share one mutable background.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(on ? 0xFF3F7BF6 : 0xFFBBBBBB);
        icon.setBackground(circle);
        label.setTextColor(on ? 0xFF3F7BF6 : Color.GRAY);
        // The selected state mirrors on, so anything keyed on selection follows the setting too.
        setSelected(on);
    }

    @Override
    public void onClick(View v) {
        toggle(getContext(), type);
        EventBusHelper.getInstance().post(new SettingChangeEvent(type));
    }

    static boolean isOn(Context context, int type) {
        switch (type) {
            case 1:
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                return wifi != null && wifi.isWifiEnabled();
            case 2:
                BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
                return bt != null && bt.isEnabled();
            case 3:
                // Cases 3 and 4 are exclusive ringer modes: at most one of silent and vibrate
                // reads as on.
                return audio(context).getRingerMode() == AudioManager.RINGER_MODE_SILENT;
            case 4:
                return audio(context).getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
            case 5:
                // A missing rotation setting defaults to 0 and is reported as off.
                return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
            default:
                return false;
        }
    }

    @SuppressWarnings("deprecation")
    static void toggle(Context context, int type) {
        // The current state is read first and its opposite written; for example, a SILENT ringer
        // gives on=true for type 3, and the code then sets NORMAL.
        boolean on = isOn(context, type);
        try {
            switch (type) {
                case 1:
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifi != null) {
                        wifi.setWifiEnabled(!on);
                    }
                    break;
                case 2:
                    BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
                    if (bt != null) {
                        if (on) {
                            bt.disable();
                        } else {
                            bt.enable();
                        }
                    }
                    break;
                case 3:
                    // Turning silent off always goes to NORMAL, not back to any earlier mode;
                    // vibrate below behaves the same way.
                    audio(context).setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
                    break;
                case 4:
                    audio(context).setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_VIBRATE);
                    break;
                case 5:
                    // Writing Settings.System needs the system-settings write permission; without
                    // it putInt can throw SecurityException, which the catch below absorbs.
                    Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 0 : 1);
                    break;
                default:
                    break;
            }
        } catch (SecurityException ignored) {
            // The system refused (missing permission): the switch keeps showing the real state.
        }
    }

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
