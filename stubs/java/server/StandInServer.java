// Stand-in for the app's server, which can't be had here: a small working server that speaks the
// app's own protocol with the app's protobuf classes. TCP frames are LEN(4) CODE(1) BODY CSUM(4);
// voice and heartbeats go over UDP. Accounts, groups and members come from a data file (see
// stubs/server.txt). It answers login, group and member queries, enter group, mic requests and
// releases (one talker a room), temporary calls, location reports, logout and heartbeats, relays
// each talker's voice to the other members of the room it talks in, and pushes kickout,
// reconfigured, current group, group list changed and lost mic to a user, from its own API or
// from commands on standard input: kickout|reconfigure|current|groups|lostmic <account>.
package server;

import com.fenvoza.ychat.codec.checksum.Checksum;
import com.fenvoza.ychat.model.protobuf.*;
import com.squareup.wire.Message;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    static final class Account {
        int uid, defaultGroup;
        String name, password;
        Session session;
    }

    final class Session {
        final Socket socket;
        Account account;
        int room;
        int previousGroup;

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String code, Message<?, ?> body) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame(code, body == null ? new byte[0] : body.encode()));
                out.flush();
            } catch (IOException e) {
                close(this);
            }
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, String> groupNames = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> groupMembers = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> calls = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> talkers = new ConcurrentHashMap<>();
    private final Map<Integer, SocketAddress> voice = new ConcurrentHashMap<>();
    private final ServerSocket tcp;
    private final DatagramSocket udp;
    private final Thread tcpThread;
    private final Thread udpThread;
    private int nextCall = 1_000_000;

    public StandInServer(String dataFile, String host, int tcpPort, int udpPort) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("user")) {
                Account a = new Account();
                a.uid = Integer.parseInt(f[1]);
                a.name = f[2];
                a.password = f[3];
                a.defaultGroup = Integer.parseInt(f[4]);
                accounts.put(a.name, a);
            } else if (f[0].equals("group")) {
                int gid = Integer.parseInt(f[1]);
                groupNames.put(gid, f[2]);
                List<Integer> uids = new ArrayList<>();
                for (int i = 3; i < f.length; i++) uids.add(Integer.parseInt(f[i]));
                groupMembers.put(gid, uids);
            }
        }
        InetAddress address = InetAddress.getByName(host);
        tcp = new ServerSocket(tcpPort, 50, address);
        udp = new DatagramSocket(new InetSocketAddress(address, udpPort));
        tcpThread = thread(this::acceptLoop);
        udpThread = thread(this::udpLoop);
    }

    public int getTcpPort() {
        return tcp.getLocalPort();
    }

    public int getUdpPort() {
        return udp.getLocalPort();
    }

    /** Closes everything; both ports are free again when this returns. */
    public void stop() throws IOException, InterruptedException {
        tcp.close();
        udp.close();
        for (Account a : accounts.values()) if (a.session != null) a.session.socket.close();
        tcpThread.join(2000);
        udpThread.join(2000);
    }

    private static Thread thread(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
        return t;
    }

    static byte[] frame(String code, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(body.length + 9);
        b.putInt(body.length + 5).put((byte) Integer.parseInt(code, 16)).put(body);
        b.putInt(Checksum.checksum(Arrays.copyOf(b.array(), body.length + 5)));
        return b.array();
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                socket.setTcpNoDelay(true);
                Session session = new Session(socket);
                thread(() -> readLoop(session));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Session s) {
        try {
            DataInputStream in = new DataInputStream(s.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                if (length < 5 || length > 1 << 20) break;
                byte[] rest = new byte[length];
                in.readFully(rest);
                byte[] whole = ByteBuffer.allocate(length + 4).putInt(length).put(rest).array();
                if (Checksum.checksumExcludingTail(whole) != ByteBuffer.wrap(whole, length, 4).getInt()) continue;
                handle(s, String.format("%02X", rest[0] & 0xff), Arrays.copyOfRange(rest, 1, length - 4));
            }
        } catch (IOException ignored) {
        }
        close(s);
    }

    private synchronized void close(Session s) {
        try {
            s.socket.close();
        } catch (IOException ignored) {
        }
        Account a = s.account;
        if (a != null && a.session == s) {
            leaveRoom(a);
            a.session = null;
            voice.remove(a.uid);
        }
    }

    private Account byUid(int uid) {
        for (Account a : accounts.values()) if (a.uid == uid) return a;
        return null;
    }

    private User user(Account a) {
        return new User.Builder().uid(a.uid).name(a.name).online(a.session != null).usr_attri(0).build();
    }

    private Configure conf(Account a) {
        return new Configure.Builder().default_group(a.defaultGroup).loc_report_period(30)
                .audio_enabled(true).cfg_ptt_timeout(50).heart_inter(20).build();
    }

    private List<Group> groupsOf(Account a) {
        List<Group> groups = new ArrayList<>();
        groupMembers.forEach((gid, uids) -> {
            if (uids.contains(a.uid)) {
                groups.add(new Group.Builder().gid(gid).name(groupNames.get(gid)).n_members(uids.size())
                        .type(Group.GroupType.STATIC).build());
            }
        });
        return groups;
    }

    private List<Integer> roomMembers(int room) {
        List<Integer> uids = calls.containsKey(room) ? calls.get(room) : groupMembers.get(room);
        return uids == null ? Collections.emptyList() : uids;
    }

    private synchronized void handle(Session s, String code, byte[] body) throws IOException {
        Account me = s.account;
        if (me == null && !code.equals("01")) return;
        switch (code) {
            case "01": {
                Login login = Login.ADAPTER.decode(body);
                Account a = accounts.get(login.account);
                if (a == null || !a.password.equals(login.password)) {
                    Account none = new Account();
                    none.name = login.account;
                    s.send("81", new LoginAck.Builder().result(-1).usr(user(none)).conf(conf(none)).build());
                    return;
                }
                if (a.session != null && a.session != s) close(a.session);
                s.account = a;
                a.session = s;
                s.send("81", new LoginAck.Builder().result(0).usr(user(a)).conf(conf(a)).build());
                break;
            }
            case "02":
                s.send("82", new QueryGroupAck.Builder().result(0).groups(groupsOf(me)).build());
                break;
            case "03":
            case "31": {
                List<GroupMembers> list = new ArrayList<>();
                for (int gid : QueryMembers.ADAPTER.decode(body).gids) {
                    List<Integer> in = new ArrayList<>(), out = new ArrayList<>();
                    List<User> users = new ArrayList<>();
                    for (int uid : groupMembers.getOrDefault(gid, Collections.emptyList())) {
                        Account a = byUid(uid);
                        boolean online = a.session != null;
                        if (online) (a.session.room == gid ? in : out).add(uid);
                        if (online || code.equals("31")) users.add(user(a));
                    }
                    list.add(new GroupMembers.Builder().gid(gid).ingroups(in).outgroups(out).members(users).build());
                }
                s.send("83", new QueryMembersAck.Builder().result(0).members(list).build());
                break;
            }
            case "04": {
                int gid = EnterGroup.ADAPTER.decode(body).gid;
                leaveRoom(me);
                boolean known = groupMembers.containsKey(gid) && groupMembers.get(gid).contains(me.uid);
                if (known) s.room = gid;
                s.send("84", new JoinGroupAck.Builder().result(known ? 0 : -1).gid(gid).build());
                break;
            }
            case "06": {
                Integer holder = talkers.get(s.room);
                boolean granted = s.room != 0 && (holder == null || holder == me.uid);
                s.send("86", new RequestMicAck.Builder().result(granted ? 0 : -1).build());
                if (granted) {
                    talkers.put(s.room, me.uid);
                    toOthers(me, s.room, "C7", new MemberGetMic.Builder().gid(s.room).uid(me.uid).allow(1).name(me.name).build());
                }
                break;
            }
            case "07":
                s.send("87", new ReleaseMicAck.Builder().result(0).build());
                releaseMic(me, s.room);
                break;
            case "08":
                s.send("88", new LogoutAck.Builder().result(0).build());
                close(s);
                break;
            case "09": {
                List<Integer> callees = new ArrayList<>(Call.ADAPTER.decode(body).uid);
                callees.remove(Integer.valueOf(me.uid));
                int previous = s.room;
                leaveRoom(me);
                int room = nextCall++;
                List<Integer> members = new ArrayList<>(Collections.singletonList(me.uid));
                calls.put(room, members);
                s.room = room;
                s.previousGroup = previous;
                s.send("89", new CallAck.Builder().result(0).uid(callees).build());
                for (int uid : callees) {
                    Account a = byUid(uid);
                    if (a == null || a.session == null) continue;
                    Session callee = a.session;
                    leaveRoom(a);
                    callee.previousGroup = callee.room;
                    callee.room = room;
                    members.add(uid);
                    callee.send("CC", new TempCallArrived.Builder().calling_name(me.name).build());
                }
                break;
            }
            case "0A":
                s.send("8A", new ReportLocationAck.Builder().result(0).build());
                break;
            case "41":
                s.send("41", null);
                break;
            default:
                break;
        }
    }

    private void toOthers(Account me, int room, String code, Message<?, ?> body) {
        for (int uid : roomMembers(room)) {
            Account a = byUid(uid);
            if (a != null && a != me && a.session != null && a.session.room == room) a.session.send(code, body);
        }
    }

    private void releaseMic(Account me, int room) {
        if (talkers.remove(room, me.uid)) {
            toOthers(me, room, "C8", new MemberLostMic.Builder().gid(room).uid(me.uid).build());
        }
    }

    /** Leaves the room the user is in; a temporary call that has one member left ends. */
    private void leaveRoom(Account me) {
        Session s = me.session;
        if (s == null || s.room == 0) return;
        int room = s.room;
        releaseMic(me, room);
        s.room = 0;
        List<Integer> call = calls.get(room);
        if (call != null) {
            call.remove(Integer.valueOf(me.uid));
            if (call.size() <= 1) {
                calls.remove(room);
                for (int uid : call) {
                    Account a = byUid(uid);
                    if (a != null && a.session != null && a.session.room == room) {
                        a.session.send("CA", new TempCallStatus.Builder().call_status(0).build());
                    }
                }
            }
        }
    }

    private void udpLoop() {
        byte[] buffer = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                if (packet.getLength() < 12) continue;
                int uid = ByteBuffer.wrap(buffer, 8, 4).getInt();
                voice.put(uid, packet.getSocketAddress());
                if (packet.getLength() == 21) continue;
                Account talker = byUid(uid);
                if (talker == null || talker.session == null) continue;
                int room = talker.session.room;
                Integer holder = talkers.get(room);
                if (holder == null || holder != uid) continue;
                for (int member : roomMembers(room)) {
                    Account a = byUid(member);
                    SocketAddress to = voice.get(member);
                    if (member != uid && to != null && a.session != null && a.session.room == room) {
                        udp.send(new DatagramPacket(buffer, packet.getLength(), to));
                    }
                }
            } catch (IOException e) {
                if (udp.isClosed()) return;
            }
        }
    }

    /** Pushes to a connected account: kickout, reconfigure, current, groups or lostmic. */
    public synchronized boolean push(String what, String account) {
        Account a = accounts.get(account);
        if (a == null || a.session == null) return false;
        Session s = a.session;
        switch (what) {
            case "kickout":
                s.send("C3", new Kickout.Builder().reason("服务器踢出").build());
                close(s);
                return true;
            case "reconfigure":
                s.send("C4", new Reconfigured.Builder().conf(conf(a)).build());
                return true;
            case "current": {
                List<Group> groups = groupsOf(a);
                Group next = groups.get((groups.indexOf(groups.stream().filter(g -> g.gid == s.room)
                        .findFirst().orElse(groups.get(0))) + 1) % groups.size());
                leaveRoom(a);
                s.room = next.gid;
                s.send("C5", new CurrentGroup.Builder().gid(next.gid).reason("调度台调整").gname(next.name).build());
                return true;
            }
            case "groups":
                s.send("C6", new GroupListChanged.Builder().update_groups(groupsOf(a)).build());
                return true;
            case "lostmic":
                if (!talkers.remove(s.room, a.uid)) return false;
                s.send("C2", new LostMic.Builder().gid(s.room).reason("话权被收回").build());
                toOthers(a, s.room, "C8", new MemberLostMic.Builder().gid(s.room).uid(a.uid).build());
                return true;
            default:
                return false;
        }
    }

    /** Args: [data file] [host] [tcp port] [udp port]; defaults stubs/server.txt 127.0.0.1 2074 2075. */
    public static void main(String[] args) throws IOException {
        String data = args.length > 0 ? args[0] : "stubs/server.txt";
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        int tcpPort = args.length > 2 ? Integer.parseInt(args[2]) : 2074;
        int udpPort = args.length > 3 ? Integer.parseInt(args[3]) : 2075;
        StandInServer server = new StandInServer(data, host, tcpPort, udpPort);
        System.out.println("stand-in server on " + host + " tcp " + server.getTcpPort() + " udp " + server.getUdpPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 2) System.out.println(server.push(f[0], f[1]) ? "pushed" : "not pushed");
        }
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
