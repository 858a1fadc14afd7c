/*
 * Round-trips a sine tone through EvrcCodec and checks the packed size, the decoded length and how
 * much the output resembles the input. It also checks that bytes which are not a packet decode to
 * null.
 */
package com.fenvoza.ychat.codec.evrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvrcCodecTest {

    @Test
    public void aRecorderReadIsPackedSmallAndDecodesToTheSameLengthOfSimilarSound() {
        // 1600 samples of 16-bit PCM take 3200 bytes: a 200 Hz tone sampled at 8000 Hz with peak
        // 12000.
        byte[] pcm = new byte[3200];
        for (int i = 0; i < 1600; i++) {
            short s = (short) (12000 * Math.sin(2 * Math.PI * 200 * i / 8000.0));
            // Each sample is stored low byte first.
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        byte[] packed = EvrcCodec.encode(pcm);
        // 3200 bytes of PCM pack into 104 bytes.
        assertEquals(104, packed.length);
        byte[] decoded = EvrcCodec.decode(packed);
        assertEquals(3200, decoded.length);
        double dot = 0, a = 0, b = 0;
        for (int i = 0; i < 1600; i++) {
            // Masking the low byte with 0xff stops it from sign-extending; the high byte keeps its
            // sign, which rebuilds the signed sample.
            short x = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            short y = (short) ((decoded[2 * i] & 0xff) | (decoded[2 * i + 1] << 8));
            dot += x * y;
            a += x * x;
            b += y * y;
        }
        // The cosine similarity of input and output must be above 0.9, so the decoded sound is
        // close to the original without being identical.
        assertTrue(dot / Math.sqrt(a * b) > 0.9);

        assertNull(EvrcCodec.decode(new byte[]{1, 2, 3, 4, 5}));
    }
}
