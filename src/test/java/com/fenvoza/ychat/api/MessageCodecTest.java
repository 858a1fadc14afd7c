/*
 * Checks MessageCodec against its own output. Frames it builds are parsed back, a corrupted frame
 * publishes nothing, frames split or joined across reads are reassembled, and a member-list reply
 * publishes result codes. Each test collects the codes published on the result subject, in order,
 * and compares the list.
 */
package com.fenvoza.ychat.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenvoza.ychat.base.log.bytes.hex.HexCodec;
import com.fenvoza.ychat.model.protobuf.GroupMembers;
import com.fenvoza.ychat.model.protobuf.QueryMembersAck;
import com.fenvoza.ychat.model.protobuf.ReportLocationAck;
import com.fenvoza.ychat.model.protobuf.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class MessageCodecTest {
    private final MessageCodec codec = MessageCodec.getInstance();
    private final List<Integer> results = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        // MessageCodec keeps its partial-frame buffer and last code in static fields. They are
        // cleared before each test so leftovers from an earlier test cannot join the next frame.
        MessageCodec.pendingBytes = null;
        MessageCodec.pendingLength = 0;
        MessageCodec.lastMessageCode = "";
        subscription = codec.getResultSubject().subscribe(results::add);
    }

    @After
    public void tearDown() {
        // Disposing stops the shared singleton from adding to this test's list afterwards.
        subscription.dispose();
    }

    private byte[] ack(int result) {
        // Builds a ReportLocationAck frame with code 8A; the tests expect result 0 to publish
        // 50100 and -1 to publish 50101.
        return codec.buildPacket(new ReportLocationAck.Builder().result(result).build(), "8A");
    }

    private static byte[] join(byte[] a, byte[] b) {
        byte[] joined = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }

    @Test
    public void aFrameBuiltIsReadBackAndABadChecksumIsDropped() {
        // The built empty Pong frame is compared byte for byte with a fixed expected value.
        assertArrayEquals(HexCodec.toBytes("0000000541113807A5"),
                codec.buildPacket(new com.fenvoza.ychat.model.protobuf.Pong.Builder().build(), "41"));
        byte[] frame = ack(0);
        codec.parseMessage(frame);
        assertEquals(Arrays.asList(50100), results);

        byte[] bad = ack(-1);
        // Flipping one bit of the last byte makes the codec drop the frame, so the list stays
        // unchanged. The genuine frame that follows still parses, showing the dropped frame did
        // not block later ones.
        bad[bad.length - 1] ^= 1;
        codec.parseMessage(bad);
        assertEquals(Arrays.asList(50100), results);
        codec.parseMessage(ack(-1));
        assertEquals(Arrays.asList(50100, 50101), results);
    }

    @Test
    public void framesSplitAndJoinedAcrossReadsAreAllRead() {
        byte[] first = ack(0);
        byte[] second = ack(-1);
        byte[] third = ack(0);
        byte[] stream = join(join(first, second), third);
        // a read ending inside a header, one ending inside the next frame, then the rest
        int[] cuts = {3, first.length + 5, stream.length};
        int from = 0;
        for (int cut : cuts) {
            codec.parseMessage(Arrays.copyOfRange(stream, from, cut));
            from = cut;
        }
        assertEquals(Arrays.asList(50100, 50101, 50100), results);
        // No partial frame may remain buffered once the whole stream has been consumed.
        assertEquals(null, MessageCodec.pendingBytes);
    }

    @Test
    public void unknownGroupsWithEveryMemberOnlineAreTakenAsTheOnlineMembersOfAllGroups() {
        List<GroupMembers> groups = new ArrayList<>();
        for (int gid = 7; gid <= 8; gid++) {
            // Groups 7 and 8 each get two online members, with uids 70 and 71, and 80 and 81.
            groups.add(new GroupMembers.Builder().gid(gid).members(Arrays.asList(
                    new User.Builder().uid(gid * 10).name("a").online(true).usr_attri(0).build(),
                    new User.Builder().uid(gid * 10 + 1).name("b").online(true).usr_attri(0).build())).build());
        }
        codec.parseMessage(codec.buildPacket(new QueryMembersAck.Builder().result(0).members(groups).build(), "83"));
        assertEquals(Arrays.asList(50030, 50033), results);
    }
}
