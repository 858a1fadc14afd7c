/*
 * Converts between bytes, ints and uppercase hex text with static, stateless methods.
 */
package com.fenvoza.ychat.base.log.bytes.hex;

import java.util.Locale;

/**
 * 十六进制文本与字节、整数之间的转换。十六进制一律大写，多字节整数为大端序。
 */
public class HexCodec {

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff widens the signed byte to 0-255, so -1 prints as FF rather than FFFFFFFF.
            hex.append(String.format(Locale.ROOT, "%02X", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * 取 value 的低 digits 位十六进制，不足补 0
     */
    public static String toHex(int value, int digits) {
        String hex = String.format(Locale.ROOT, "%0" + digits + "X", value);
        // Formatting can give more digits than asked for, and the suffix keeps the low ones:
        // toHex(0x1234, 2) formats 1234 and returns 34.
        return hex.substring(hex.length() - digits);
    }

    /**
     * 最多 8 位十六进制，0x80000000 以上的值按 32 位补码返回
     */
    public static int hexToInt(String hex) {
        // Parsing as a long accepts values above 7FFFFFFF, then the cast keeps the low 32 bits:
        // FFFFFFFF gives -1.
        return (int) Long.parseLong(hex, 16);
    }

    public static byte[] toBytes(String hex) {
        // Reads two characters per byte; because length / 2 rounds down, a trailing odd character
        // is ignored.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * value 的低 length 个字节，大端序
     */
    public static byte[] toBytes(int value, int length) {
        byte[] bytes = new byte[length];
        // Fills from the last index backward, taking the low byte each time: toBytes(0x0102, 3)
        // gives 00 01 02.
        for (int i = length - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }
}
