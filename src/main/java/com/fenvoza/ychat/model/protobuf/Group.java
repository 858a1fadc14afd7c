/*
 * Defines an immutable group record (identifier, name, member count and optional type), its
 * builder, an enum of group kinds and the adapter that turns it into and out of protobuf bytes.
 * Decoding fills a Builder tag by tag and then calls build(), which refuses the record unless gid,
 * name and n_members were all seen. Encoding writes the four fields in tag order and then any
 * unknown fields kept from decoding. To change a group, call newBuilder(), edit the builder and
 * build a new Group.
 */
package com.fenvoza.ychat.model.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 群组结构
 */
public final class Group extends Message<Group, Group.Builder> {
  /**
   * Every constructor passes this adapter to super, so encoding, decoding and size calculation for
   * any Group go through it.
   */
  public static final ProtoAdapter<Group> ADAPTER = new ProtoAdapter_Group();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_GID = 0;

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_N_MEMBERS = 0;

  /**
   * Decode does not apply this value: when tag 4 is absent the decoded type stays null rather than
   * becoming STATIC.
   */
  public static final GroupType DEFAULT_TYPE = GroupType.STATIC;

  /**
   * 标识
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer gid;

  /**
   * 群组名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 群组人数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer n_members;

  /**
   * 群组类型
   */
  @WireField(
      tag = 4,
      adapter = "com.fenvoza.ychat.model.protobuf.Group$GroupType#ADAPTER"
  )
  public final GroupType type;

  public Group(Integer gid, String name, Integer n_members, GroupType type) {
    this(gid, name, n_members, type, ByteString.EMPTY);
  }

  public Group(Integer gid, String name, Integer n_members, GroupType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.name = name;
    this.n_members = n_members;
    this.type = type;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Group)) return false;
    Group o = (Group) other;
    // gid, name and n_members are dereferenced directly, so equality depends on them being
    // non-null, which build() ensures. type may be null and is compared through Internal.equals.
    // Differing unknown fields make otherwise equal groups unequal.
    return unknownFields().equals(o.unknownFields())
        && gid.equals(o.gid)
        && name.equals(o.name)
        && n_members.equals(o.n_members)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a combined
    // value of exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gid.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + n_members.hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.name = name;
    builder.n_members = n_members;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", gid=").append(gid);
    builder.append(", name=").append(name);
    builder.append(", n_members=").append(n_members);
    if (type != null) builder.append(", type=").append(type);
    // Each part starts with ", ", and replacing the first two characters adds the prefix. For
    // example, gid=5, name=a, n_members=3 with no type gives Group{gid=5, name=a, n_members=3}.
    return builder.replace(0, 2, "Group{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Group, Builder> {
    public Integer gid;

    public String name;

    public Integer n_members;

    public GroupType type;

    public Builder() {
    }

    /**
     * 标识
     */
    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    /**
     * 群组名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 群组人数
     */
    public Builder n_members(Integer n_members) {
      this.n_members = n_members;
      return this;
    }

    /**
     * 群组类型
     */
    public Builder type(GroupType type) {
      this.type = type;
      return this;
    }

    @Override
    public Group build() {
      // Only these three fields are required, and type may stay null. The exception names
      // whichever of them are null.
      if (gid == null
          || name == null
          || n_members == null) {
        throw Internal.missingRequiredFields(gid, "gid",
            name, "name",
            n_members, "n_members");
      }
      return new Group(gid, name, n_members, type, super.buildUnknownFields());
    }
  }

  public enum GroupType implements WireEnum {
    BUILTIN(0),

    STATIC(1),

    TEMP(2);

    public static final ProtoAdapter<GroupType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupType.class);

    private final int value;

    GroupType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number to its constant, so 2 gives TEMP, and any number outside 0 to 2 gives
     * null instead of throwing.
     */
    public static GroupType fromValue(int value) {
      switch(value) {
        case 0: return BUILTIN;
        case 1: return STATIC;
        case 2: return TEMP;
        default: return null;
      }
    }
  }

  private static final class ProtoAdapter_Group extends ProtoAdapter<Group> {
    ProtoAdapter_Group() {
      super(FieldEncoding.LENGTH_DELIMITED, Group.class);
    }

    @Override
    public int encodedSize(Group value) {
      // This must add up exactly the parts that encode writes, under the same conditions. A null
      // type adds nothing.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.n_members)
          + (value.type != null ? GroupType.ADAPTER.encodedSizeWithTag(4, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Group value) throws IOException {
      // Integers are written as unsigned 32-bit varints, so a negative Integer stands for a value
      // above 2147483647; for example, -1 is written as 4294967295.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.n_members);
      if (value.type != null) GroupType.ADAPTER.encodeWithTag(writer, 4, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Group decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage goes back to endMessage once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.n_members(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: {
            try {
              builder.type(GroupType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number not listed in GroupType, such as 7, is kept as an unknown varint
              // under tag 4 so that encode writes it back out. type keeps whatever it held before.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept, so
            // re-encoding keeps it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Group redact(Group value) {
      // No field is marked for redaction, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
