/*
 * Wraps the EvrcVocoder calls. Each call writes into a fixed-size buffer, 3200 bytes for decoding
 * and 104 for encoding, and the vocoder's return value is treated as the byte count written. A
 * full buffer is returned as is, a shorter non-negative count is trimmed with PacketSlicer.slice,
 * and a negative count gives null.
 */
package com.fenvoza.ychat.codec.evrc;

import com.valtetor.codec.EvrcVocoder;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.log.bytes.array.PacketSlicer;

public class EvrcCodec {

    private static final String TAG = "EVRC";

    public static byte[] decode(byte[] evrcBytes) {
        YLog.debug(TAG, "EVRC解码--decode");
        byte[] pcmBytes = null;
        // Null or empty input skips the vocoder and returns null.
        if (evrcBytes != null && evrcBytes.length > 0) {
            YLog.debug(TAG, "EVRC解码--decode，evrcBytes.length=" + evrcBytes.length);
            pcmBytes = new byte[3200];

            int parseEvrcPackage = EvrcVocoder.parseEvrcPackage(evrcBytes, (short) evrcBytes.length, pcmBytes);
            YLog.debug(TAG, "EVRC解码--decode，parseEvrcPackage=" + parseEvrcPackage);
            if (3200 != parseEvrcPackage) {
                if (parseEvrcPackage >= 0) {
                    pcmBytes = PacketSlicer.slice(pcmBytes, 0, parseEvrcPackage);
                } else {
                    pcmBytes = null;
                }
            }
        }

        return pcmBytes;
    }


    public static byte[] encode(byte[] audioBytes) {

        YLog.debug(TAG, "EVRC编码--encode，audioBytes.length=" + audioBytes.length);
        byte[] evrcBytes = new byte[104];

        // The second argument is the number of whole 320-byte PCM frames. For example, 650 bytes
        // gives 2, and the last 10 bytes are not counted.
        int getEvrcPackage = EvrcVocoder.getEvrcPackage(audioBytes, (short) (audioBytes.length / 320), evrcBytes);
        YLog.debug(TAG, "EVRC编码--encode，evrcPackage=" + getEvrcPackage);
        if (104 != getEvrcPackage) {
            if (getEvrcPackage >= 0) {
                evrcBytes = PacketSlicer.slice(evrcBytes, 0, getEvrcPackage);
            } else {
                evrcBytes = null;
            }
        }

        return evrcBytes;
    }

}
