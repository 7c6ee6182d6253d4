package com.adsdk.core;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationFieldType;
import org.joda.time.chrono.AssembledChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.LimitChronology;
import org.joda.time.field.DelegatedDateTimeField;
import org.joda.time.field.DividedDateTimeField;
import org.joda.time.field.OffsetDateTimeField;
import org.joda.time.field.RemainderDateTimeField;
import org.joda.time.field.SkipUndoDateTimeField;
import org.joda.time.field.UnsupportedDurationField;

import java.util.concurrent.ConcurrentHashMap;

public final class BuddhistChronology
        extends AssembledChronology
{
    /**
     * A fixed id keeps serialized instances compatible, and readResolve maps them back onto cached
     * ones.
     */
    public static final long serialVersionUID = -3474595157769370126L;
    public static final DateTimeField cBuddhistEra = org.joda.time.chrono.BuddhistChronology.getInstanceUTC().era();
    public static final ConcurrentHashMap<DateTimeZone, BuddhistChronology> cInstanceCache = new ConcurrentHashMap<DateTimeZone, BuddhistChronology>();
    /**
     * Must stay declared after cBuddhistEra and cInstanceCache. Static fields initialize in order,
     * and getInstance reads the cache.
     */
    public static final BuddhistChronology cUTC = getInstance(DateTimeZone.UTC);

    /**
     * 获取UTC时区的佛教time.
     *
     * @return the UTC instance
     */
    public static BuddhistChronology getUtcInstance() {
        return cUTC;
    }

    /**
     * Constructor.
     *
     * @param base  the base chronology to wrap
     * @param param  the param to pass to a constructor, null means no param
     */
    public BuddhistChronology(Chronology base, Object param) {
        super(base, param);
    }

    /**
     * Swaps a deserialized object for the cached instance of its zone, so each zone keeps one
     * instance. With no base it becomes the UTC instance.
     */
    private Object readResolve() {
        Chronology base = getBase();
        return base == null ? getUtcInstance() : getInstance(base.getZone());
    }

    /**
     * buddhist time with 特定TimeZone.
     *
     * @param zone  the zone to get the chronology in, null is default
     * @return the chronology
     */
    public static BuddhistChronology getInstance(DateTimeZone zone) {
        if (zone == null) {
            zone = DateTimeZone.getDefault();
        }
        BuddhistChronology chrono = cInstanceCache.get(zone);
        if (chrono == null) {
            // Built in two steps. The first, unlimited chronology is used only to build the lower
            // bound, and the final one wraps it in a LimitChronology.
            chrono = new BuddhistChronology(GJChronology.getInstance(zone, null), null);
            // Year 1 here is already a Buddhist year, because this chrono's null param applies the
            // 543 offset in assemble.
            DateTime lowerBound = new DateTime(1,1,1, 0, 0, 0, 0, chrono);
            // The non-null "" param makes assemble skip the field rewrite. The limited base
            // already carries the offset fields, so rewriting would shift years twice.
            chrono = new BuddhistChronology(LimitChronology.getInstance(chrono, lowerBound, null), "");
            // putIfAbsent keeps one instance per zone when threads race, and the losing thread's
            // object is dropped.
            BuddhistChronology oldChrono = cInstanceCache.putIfAbsent(zone, chrono);
            if (oldChrono != null) {  // lost race condition
                chrono = oldChrono;
            }
        }
        return chrono;
    }

    /**
     * 获取指定时区的 chronology.
     *
     * @param zone  the zone to use, null is default
     * @return the chronology in that zone
     */
    @Override
    public Chronology withZone(DateTimeZone zone) {
        if (zone == null) {
            zone = DateTimeZone.getDefault();
        }
        // Compares zones by reference. An equal but distinct zone object still reaches the cache,
        // which returns the same instance.
        if (zone == getZone()) {
            return this;
        }
        return getInstance(zone);
    }

    @Override
    public Chronology withUTC() {
        return cUTC;
    }

    /**
     * Equality checks if the chronology and the time zone are the same.
     *
     * @param obj  the object to check with
     * @return true if this is equal to the object
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BuddhistChronology) {
            BuddhistChronology chrono = (BuddhistChronology) obj;
            // Equality depends only on the zone, matching one cached instance per zone. hashCode
            // likewise adds the zone hash to a constant.
            return getZone().equals(chrono.getZone());
        }
        return false;
    }

    /**
     * A suitable hashcode.
     *
     * @return the hashcode
     */
    @Override
    public int hashCode() {
        return 499287079 + getZone().hashCode();
    }

    @Override
    public String toString() {
        DateTimeZone zone = getZone();
        return zone != null ? "BuddhistChronology[" + zone.getID() + "]" : "BuddhistChronology";
    }

    @Override
    public void assemble(Fields fields) {
        // Runs only for the inner chronology with a null param. The outer limited one takes its
        // fields from that base.
        if (getParam() == null) {
            // Shift the year fields by the Buddhist offset of 543 years
            fields.eras = UnsupportedDurationField.getInstance(DurationFieldType.eras());
            // Year offset of 543, so a base year of 1 reads as 544.
            fields.year = new OffsetDateTimeField(
                    new SkipUndoDateTimeField(BuddhistChronology.this, fields.year),
                    543);
            fields.yearOfEra = new DelegatedDateTimeField(fields.year,
                            fields.eras,
                            DateTimeFieldType.yearOfEra());
            fields.weekyear = new OffsetDateTimeField(new SkipUndoDateTimeField(BuddhistChronology.this, fields.weekyear), 543);

            // Adding 99 before dividing by 100 makes years 1 to 100 century 1. For example, 100
            // gives 199/100 = 1 and 101 gives 200/100 = 2.
            OffsetDateTimeField B_YEAR_DIVISIONS = new OffsetDateTimeField(fields.yearOfEra,99);
            fields.centuryOfEra = new DividedDateTimeField(B_YEAR_DIVISIONS,
                            fields.eras,
                            DateTimeFieldType.centuryOfEra(),
                            100);
            fields.centuries = fields.centuryOfEra.getDurationField();
            RemainderDateTimeField B_CENTURY_WEEKYEARS = new RemainderDateTimeField(((DividedDateTimeField) fields.centuryOfEra));
            // The remainder runs 0 to 99, and adding 1 gives 1 to 100. Year 1 gives 100 mod 100 =
            // 0, plus 1 = 1.
            fields.yearOfCentury = new OffsetDateTimeField(B_CENTURY_WEEKYEARS, DateTimeFieldType.yearOfCentury(), 1);

            RemainderDateTimeField B_CENTURY_CENTURIES = new RemainderDateTimeField(fields.weekyear,
                    fields.centuries, DateTimeFieldType.weekyearOfCentury(), 100);
            // Weekyear mod 100 plus 1, so the range is 1 to 100.
            fields.weekyearOfCentury = new OffsetDateTimeField(B_CENTURY_CENTURIES, DateTimeFieldType.weekyearOfCentury(), 1);

            fields.era = cBuddhistEra;
        }
    }
}
