/*
 * Represents a date-time field type whose values cannot be read or set. Every read, text, set,
 * bound, leap and rounding method throws UnsupportedOperationException naming the type. The add
 * and difference methods instead delegate to the wrapped DurationField. getInstance hands out one
 * instance per type from a lazily created static map, and readResolve sends deserialized objects
 * through getInstance too. isSupported and isLenient return false, and the range and leap duration
 * fields are null.
 */
package com.adsdk.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public final class UnsupportedDateTimeField extends BaseDateTimeField implements Serializable {
    public static final long serialVersionUID = -1934618396111902255L;
    /**
     * Created on the first getInstance call. getInstance reads and writes it under the class lock,
     * and a put replaces any earlier entry, so each type maps to at most one field.
     */
    public static HashMap<DateTimeFieldType, UnsupportedDateTimeField> cache;
    public final DateTimeFieldType fieldType;
    public final DurationField durationField;

    /**
     * A cached field is reused only when its duration field is the very same object, compared with
     * != rather than equals. Otherwise a new field is built and replaces the map entry. Example:
     * calling getInstance(T, d1) twice yields one object; getInstance(T, d2) then yields a new
     * one, and a later getInstance(T, d1) builds a third.
     */
    public static synchronized UnsupportedDateTimeField getInstance(DateTimeFieldType type, DurationField durationField) {
        UnsupportedDateTimeField field = null;
        // On the first call the map has just been created and is empty, so the lookup is skipped.
        if (cache == null) {
            cache = new HashMap<>(7);
        } else {
            field = cache.get(type);
            if (field != null && field.getDurationField() != durationField) {
                field = null;
            }
        }
        if (field == null) {
            field = new UnsupportedDateTimeField(type, durationField);
            cache.put(type, field);
        }
        return field;
    }

    /**
     * Both arguments must be non-null, or IllegalArgumentException is thrown. Calling this
     * directly bypasses the cache, so the result need not be the cached instance.
     */
    public UnsupportedDateTimeField(DateTimeFieldType type, DurationField durationField) {
        super();
        if (type == null || durationField == null) {
            throw new IllegalArgumentException();
        }
        fieldType = type;
        this.durationField = durationField;
    }

    /**
     * Deserialization replaces the object just read with whatever getInstance returns for its type
     * and duration field, which may be a newly cached instance.
     */
    private Object readResolve() {
        return getInstance(fieldType, durationField);
    }

    @Override
    public DateTimeFieldType getType() {
        return fieldType;
    }

    @Override
    public String getName() {
        return fieldType.getName();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isLenient() {
        return false;
    }

    @Override
    public int get(long instant) {
        throw unsupportedException();
    }

    @Override
    public String getAsText(long instant, Locale locale) {
        throw unsupportedException();
    }

    @Override
    public String getAsText(ReadablePartial partial, Locale locale) {
        throw unsupportedException();
    }

    @Override
    public String getAsText(int fieldValue, Locale locale) {
        throw unsupportedException();
    }

    @Override
    public String getAsShortText(long instant, Locale locale) {
        throw unsupportedException();
    }

    @Override
    public String getAsShortText(ReadablePartial partial, Locale locale) {
        throw unsupportedException();
    }

    @Override
    public String getAsShortText(int fieldValue, Locale locale) {
        throw unsupportedException();
    }

    /**
     * Adding still works: it moves the instant by value units of the wrapped duration field, even
     * though the field itself cannot be read.
     */
    @Override
    public long add(long instant, int value) {
        return getDurationField().add(instant, value);
    }

    @Override
    public long add(long instant, long value) {
        return getDurationField().add(instant, value);
    }

    /**
     * The difference is measured in units of the wrapped duration field, so it stays usable just
     * like add.
     */
    @Override
    public int getDifference(long minuendInstant, long subtrahendInstant) {
        return getDurationField().getDifference(minuendInstant, subtrahendInstant);
    }

    @Override
    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return getDurationField().getDifferenceAsLong(minuendInstant, subtrahendInstant);
    }

    @Override
    public long set(long instant, int value) {
        throw unsupportedException();
    }

    @Override
    public long set(long instant, String text, Locale locale) {
        throw unsupportedException();
    }

    @Override
    public DurationField getDurationField() {
        return durationField;
    }

    /**
     * No range is defined, so null is returned here rather than an exception being thrown.
     */
    @Override
    public DurationField getRangeDurationField() {
        return null;
    }

    @Override
    public boolean isLeap(long instant) {
        throw unsupportedException();
    }

    @Override
    public DurationField getLeapDurationField() {
        return null;
    }

    @Override
    public int getMinimumValue() {
        throw unsupportedException();
    }

    @Override
    public int getMinimumValue(long instant) {
        throw unsupportedException();
    }

    @Override
    public int getMinimumValue(ReadablePartial instant) {
        throw unsupportedException();
    }

    @Override
    public int getMinimumValue(ReadablePartial instant, int[] values) {
        throw unsupportedException();
    }

    @Override
    public int getMaximumValue() {
        throw unsupportedException();
    }

    @Override
    public int getMaximumValue(long instant) {
        throw unsupportedException();
    }

    @Override
    public int getMaximumValue(ReadablePartial instant) {
        throw unsupportedException();
    }

    @Override
    public int getMaximumValue(ReadablePartial instant, int[] values) {
        throw unsupportedException();
    }

    @Override
    public int getMaximumTextLength(Locale locale) {
        throw unsupportedException();
    }

    @Override
    public long roundFloor(long instant) {
        throw unsupportedException();
    }

    @Override
    public long roundCeiling(long instant) {
        throw unsupportedException();
    }

    @Override
    public long roundHalfFloor(long instant) {
        throw unsupportedException();
    }

    @Override
    public long roundHalfCeiling(long instant) {
        throw unsupportedException();
    }

    @Override
    public long roundHalfEven(long instant) {
        throw unsupportedException();
    }

    @Override
    public long remainder(long instant) {
        throw unsupportedException();
    }

    @Override
    public String toString() {
        return "UnsupportedDateTimeField";
    }

    /**
     * Builds the exception without throwing it, so callers write throw unsupportedException(). The
     * message begins with fieldType's string form.
     */
    public final UnsupportedOperationException unsupportedException() {
        return new UnsupportedOperationException(fieldType + " field is unsupported");
    }
}
