/*
 * Defines an immutable Wire protobuf message for a user record. It has two required fields, uid
 * (uint32, tag 1) and name (string, tag 2), and two optional fields, online (bool, tag 3) and
 * usr_attri (uint32, tag 4). The adapter decodes into a Builder and calls build, which refuses a
 * record missing uid or name. Encoding, size, equality, hashing and toString all skip or compare
 * null-safely the optional fields, which stay null when absent. Unknown fields are preserved
 * across a round trip, and redact drops them through a newBuilder copy.
 */
package com.fenvoza.ychat.model.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class User extends Message<User, User.Builder> {
    public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();

    private static final long serialVersionUID = 0L;

    /**
     * These default constants are not applied by decode or build; an absent optional field stays
     * null rather than taking the default.
     */
    public static final Integer DEFAULT_UID = 0;

    public static final String DEFAULT_NAME = "";

    public static final Boolean DEFAULT_ONLINE = false;

    public static final Integer DEFAULT_USR_ATTRI = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String name;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean online;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer usr_attri;

    public User(Integer uid, String name, Boolean online, Integer usr_attri) {
        this(uid, name, online, usr_attri, ByteString.EMPTY);
    }

    public User(Integer uid, String name, Boolean online, Integer usr_attri, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.name = name;
        this.online = online;
        this.usr_attri = usr_attri;
    }

    private static final class ProtoAdapter_User extends ProtoAdapter<User> {
        ProtoAdapter_User() {
            super(FieldEncoding.LENGTH_DELIMITED, User.class);
        }

        @Override
        public User decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // Each known tag is routed to its builder setter, and a repeated tag keeps its last
            // value. The loop ends when nextTag returns -1.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.uid(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.online(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        builder.usr_attri(ProtoAdapter.UINT32.decode(reader));
                        break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // stored, so a later encode writes them back.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Pairs with beginMessage to finish this message's bounds; only then are the collected
            // fields built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, User value) throws IOException {
            // uid and name are written without a null check because build ensures they are set.
            // The optional fields below are emitted only when present.
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            if (value.online != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.online);
            }
            if (value.usr_attri != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.usr_attri);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(User value) {
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                    + (value.online != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.online) : 0)
                    + (value.usr_attri != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.usr_attri) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public User redact(User value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof User)) return false;
        User o = (User) other;
        // Required fields are compared directly, while the optional ones use Internal.equals so
        // that two nulls count as equal.
        return unknownFields().equals(o.unknownFields())
                && uid.equals(o.uid)
                && name.equals(o.name)
                && Internal.equals(online, o.online)
                && Internal.equals(usr_attri, o.usr_attri);
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited hashCode field. A value of 0 means it has
        // not been computed yet, so a real hash of 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + uid.hashCode();
            result = result * 37 + name.hashCode();
            // An absent optional field adds 0 here, which matches its null-tolerant treatment in
            // equals.
            result = result * 37 + (online != null ? online.hashCode() : 0);
            result = result * 37 + (usr_attri != null ? usr_attri.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uid = uid;
        builder.name = name;
        builder.online = online;
        builder.usr_attri = usr_attri;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<User, Builder> {
        public Integer uid;

        public String name;

        public Boolean online;

        public Integer usr_attri;

        public Builder() {
        }

        public Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder online(Boolean online) {
            this.online = online;
            return this;
        }

        public Builder usr_attri(Integer usr_attri) {
            this.usr_attri = usr_attri;
            return this;
        }

        @Override
        public User build() {
            // Internal.missingRequiredFields takes value and name pairs and reports those whose
            // value is null. For example, with uid set and name null, only name is reported.
            if (uid == null
                    || name == null) {
                throw Internal.missingRequiredFields(uid, "uid",
                        name, "name");
            }
            return new User(uid, name, online, usr_attri, super.buildUnknownFields());
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", uid=").append(uid);
        builder.append(", name=").append(name);
        if (online != null) builder.append(", online=").append(online);
        if (usr_attri != null) builder.append(", usr_attri=").append(usr_attri);
        // Replaces the leading ", " with "User{". For example, uid 5, name "Bo" and no optional
        // fields give "User{uid=5, name=Bo}".
        return builder.replace(0, 2, "User{").append('}').toString();
    }
}
