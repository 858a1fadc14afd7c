/*
 * Cuts and joins byte arrays: slice copies a range into a new array, and join copies every part,
 * in order, into one array sized to their total length.
 */
package com.fenvoza.ychat.base.log.bytes.array;

/**
 * 字节数组的截取与拼接，每次都返回新数组
 */
public class PacketSlicer {

    /**
     * Throws if the range runs past source, e.g. slice of a 10-byte array with offset 8 and length
     * 4.
     */
    public static byte[] slice(byte[] source, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(source, offset, result, 0, length);
        return result;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        return join(first, second);
    }

    /**
     * Works in two passes: the first sums the lengths to size the result, and the second copies
     * each part at the running offset; with no parts the result is an empty array.
     */
    public static byte[] join(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }
}
