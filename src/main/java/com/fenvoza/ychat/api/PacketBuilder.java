/*
 * Turns encoded messages into byte packets by prefixing a fixed hex header and the sender uid;
 * buildPacket also writes a sequence number and tick count held in static fields, which every call
 * shares and advances.
 */
package com.fenvoza.ychat.api;

import com.fenvoza.ychat.base.log.bytes.array.PacketSlicer;
import com.fenvoza.ychat.base.log.bytes.hex.HexCodec;
import com.fenvoza.ychat.model.protobuf.Pong;

/**
 * 自定义协议数据包，打包成字节数组
 */
public class PacketBuilder {
    // 序列号和时间戳
    private static short sequence = 0;
    /**
     * Starts at 3200 and grows by 3200 per built packet, so the first packet carries 3200 and the
     * second 6400.
     */
    private static int ticks = 3200;
    private static final String digitHeader = "C058000000000000";

    /**
     * 构建一个应答消息
     *
     * @param uid 写入包头的自身uid
     * @return 字节数组数据包
     */
    public static byte[] buildPong(int uid) {
        // 构建数据包头
        byte[] sendData = HexCodec.toBytes(digitHeader + HexCodec.toHex(uid, 8));
        // 消息本体定义
        Pong packet = new Pong.Builder().build();
        // The pong payload comes from MessageCodec with code "41" and follows the header plus the
        // uid written as 8 hex digits.
        sendData = PacketSlicer.join(sendData, MessageCodec.getInstance().buildPacket(packet, "41"));
        return sendData;
    }

    private static final String packetHeader = "C06F";

    /**
     * 构建一个带头的数据包
     *
     * @param packetBytes     消息内容转换为数组
     * @return 返回包头 + 数据包
     */
    public static byte[] buildPacket(byte[] packetBytes, int uid) {
        // 包头 C06F + 序列号（2字节）+ 时间戳（4字节）+ uid（4字节）+ 数据
        byte[] sendData = PacketSlicer.join(
                HexCodec.toBytes(packetHeader),
                HexCodec.toBytes(sequence, 2),
                HexCodec.toBytes(ticks, 4),
                HexCodec.toBytes(uid, 4),
                packetBytes);
        // Advanced only after the bytes are built, so the first packet uses sequence 0; the short
        // wraps to -32768 after 32767.
        sequence++;
        ticks += 3200;
        return sendData;
    }
}
