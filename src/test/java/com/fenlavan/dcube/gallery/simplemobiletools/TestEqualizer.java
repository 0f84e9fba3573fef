/*
 * Robolectric shadow that gives Equalizer fixed answers: a level range of -1500 to 1500 (the class
 * comment's -15 to +15 dB), a level of 0 for any band, and two named presets. Any other key falls
 * back to ShadowEqualizer. Writing a band level also stores -1 under key 6, so later reads of that
 * key return -1.
 */
package com.fenlavan.dcube.gallery.simplemobiletools;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The device's equalizer in the tests: two presets, five bands from -15 to +15 dB, and, as on a
 * device, a band set by hand leaves the preset undefined.
 */
@Implements(Equalizer.class)
public class TestEqualizer extends ShadowEqualizer {

    private static final String[] PRESETS = {"Normal", "Rock"};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        // duplicate() leaves the caller's buffer position alone, and getInt(0) reads the key at
        // the start in native byte order.
        ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
        switch (key.getInt(0)) {
            case 1: // level range
                return Optional.of(shorts((short) -1500, (short) 1500));
            case 2: // a band's level
                return Optional.of(shorts((short) 0));
            case 7: // number of presets
                return Optional.of(shorts((short) PRESETS.length));
            case 8: // a preset's name
                // The int after the key is the preset index, 0 or 1, and the trailing zero byte
                // ends the name.
                return Optional.of(ByteBuffer.wrap((PRESETS[key.getInt(4)] + "\0").getBytes()));
            default:
                return super.getDefaultParameter(parameter);
        }
    }

    @Implementation
    @Override
    protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        int result = super.native_setParameter(paramSize, param, valueSize, value);
        if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == 2) {
            byte[] current = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(6).array();
            byte[] undefined = shorts((short) -1).array();
            super.native_setParameter(4, current, 2, undefined);
        }
        return result;
    }

    private static ByteBuffer shorts(short... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
        for (short value : values) {
            buffer.putShort(value);
        }
        // The puts moved the position to the end; rewinding lets a reader start at the first
        // short.
        buffer.rewind();
        return buffer;
    }
}
