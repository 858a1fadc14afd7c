/*
 * Computes a 32-bit checksum over a byte prefix with two running sums, each step XOR-folded with
 * 0x07DE; the second sum goes in the high half and the first in the low half.
 */
package com.fenvoza.ychat.codec.checksum;

public class Checksum {

    public static int checksum(byte[] bytes) {
        return checksumRange(bytes, bytes.length);
    }

    private static int checksumRange(byte[] bytes, int rangeEnd) {
        if (bytes == null || rangeEnd == 0) return 0;
        int adler = 1;
        int s1 = (adler & 0xffff);
        int s2 = ((adler >> 16) & 0xffff);
        for (int i = 0; i < rangeEnd; i += 1) {
            int b = bytes[i] & 0xff;
            // Example: for {0x01}, s1 = (1+1)^0x07DE = 0x07DC and s2 = (0+0x07DC)^0x07DE = 0x0002,
            // so the result is 0x000207DC.
            s1 = (s1 + b) ^ 0x07DE;
            s2 = (s2 + s1) ^ 0x07DE;
        }

        return (s2 << 16) | s1;
    }

    /**
     * Leaves out the last four bytes; an array of exactly four bytes gives 0 through the early
     * return.
     */
    public static int checksumExcludingTail(byte[] bytes) {
        return checksumRange(bytes, bytes.length - 4);
    }
}
