/*
 * Carries the membership of one group, identified by gid: two lists of numeric ids named ingroups
 * and outgroups, and a list of User records for the members. Only gid is required, so build()
 * throws without it, while all three lists may be empty. Decoding collects tags 1 to 4 into a
 * Builder, appending one element for each occurrence of a repeated tag. Encoding writes gid, then
 * each list in tag order, then the kept unknown fields.
 */
package com.fenvoza.ychat.model.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GroupMembers extends Message<GroupMembers, GroupMembers.Builder> {
  public static final ProtoAdapter<GroupMembers> ADAPTER = new ProtoAdapter_GroupMembers();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not substitute this value: a message with no tag 1 fails in build() instead.
   */
  public static final Integer DEFAULT_GID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer gid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> ingroups;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> outgroups;

  /**
   * 成员信息
   */
  @WireField(
      tag = 4,
      adapter = "com.fenvoza.ychat.model.protobuf.User#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<User> members;

  public GroupMembers(Integer gid, List<Integer> ingroups, List<Integer> outgroups, List<User> members) {
    this(gid, ingroups, outgroups, members, ByteString.EMPTY);
  }

  public GroupMembers(Integer gid, List<Integer> ingroups, List<Integer> outgroups, List<User> members,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.ingroups = Internal.immutableCopyOf("ingroups", ingroups);
    this.outgroups = Internal.immutableCopyOf("outgroups", outgroups);
    this.members = Internal.immutableCopyOf("members", members);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupMembers)) return false;
    GroupMembers o = (GroupMembers) other;
    // gid is dereferenced directly, so equality depends on it being non-null, which build()
    // ensures. Lists compare element by element in order, so the same ids in a different order are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && gid.equals(o.gid)
        && ingroups.equals(o.ingroups)
        && outgroups.equals(o.outgroups)
        && members.equals(o.members);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches this value, and 0 means not computed, so a sum of
    // exactly 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gid.hashCode();
      result = result * 37 + ingroups.hashCode();
      result = result * 37 + outgroups.hashCode();
      result = result * 37 + members.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.ingroups = Internal.copyOf("ingroups", ingroups);
    builder.outgroups = Internal.copyOf("outgroups", outgroups);
    builder.members = Internal.copyOf("members", members);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", gid=").append(gid);
    // gid is always printed, and each list only when it is non-empty. For example, gid=4 with
    // ingroups [1, 2] and nothing else gives GroupMembers{gid=4, ingroups=[1, 2]}.
    if (!ingroups.isEmpty()) builder.append(", ingroups=").append(ingroups);
    if (!outgroups.isEmpty()) builder.append(", outgroups=").append(outgroups);
    if (!members.isEmpty()) builder.append(", members=").append(members);
    return builder.replace(0, 2, "GroupMembers{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupMembers, Builder> {
    public Integer gid;

    public List<Integer> ingroups;

    public List<Integer> outgroups;

    public List<User> members;

    /**
     * Empty mutable lists let decode append straight into them and let a builder with only gid set
     * build.
     */
    public Builder() {
      this.ingroups = Internal.newMutableList();
      this.outgroups = Internal.newMutableList();
      this.members = Internal.newMutableList();
    }

    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    public Builder ingroups(List<Integer> ingroups) {
      Internal.checkElementsNotNull(ingroups);
      this.ingroups = ingroups;
      return this;
    }

    public Builder outgroups(List<Integer> outgroups) {
      Internal.checkElementsNotNull(outgroups);
      this.outgroups = outgroups;
      return this;
    }

    /**
     * 成员信息
     */
    public Builder members(List<User> members) {
      // The elements are checked for null, and the caller's list is stored as the same reference,
      // so later edits to it before build() are seen.
      Internal.checkElementsNotNull(members);
      this.members = members;
      return this;
    }

    @Override
    public GroupMembers build() {
      // Only gid is checked, so a message with no members still builds.
      if (gid == null) {
        throw Internal.missingRequiredFields(gid, "gid");
      }
      return new GroupMembers(gid, ingroups, outgroups, members, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupMembers extends ProtoAdapter<GroupMembers> {
    ProtoAdapter_GroupMembers() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupMembers.class);
    }

    @Override
    public int encodedSize(GroupMembers value) {
      // This mirrors encode part for part: the tagged gid, one tagged entry for each element of
      // the three lists, and the raw unknown bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(2, value.ingroups)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(3, value.outgroups)
          + User.ADAPTER.asRepeated().encodedSizeWithTag(4, value.members)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupMembers value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.ingroups);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 3, value.outgroups);
      User.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.members);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupMembers decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          // ingroups and outgroups get one uint32 per tag occurrence, kept in wire order.
          case 2: builder.ingroups.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.outgroups.add(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag 4 is one complete User decoded by User.ADAPTER, and an exception from it
          // aborts this whole decode.
          case 4: builder.members.add(User.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read raw by their wire encoding and kept, so re-encoding keeps
            // them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GroupMembers redact(GroupMembers value) {
      Builder builder = value.newBuilder();
      // Each User in members is replaced by User.ADAPTER's redacted form. gid and both id lists
      // stay as they are, and unknown fields are dropped.
      Internal.redactElements(builder.members, User.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
