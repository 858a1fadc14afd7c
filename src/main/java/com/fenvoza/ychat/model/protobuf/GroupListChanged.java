/*
 * Describes a change to a list of groups: full Group records that were added or updated, and the
 * numeric ids of groups that were removed. Both are repeated fields that may be empty, so build()
 * requires nothing and an empty message is valid. Decoding appends one element to the builder's
 * lists for each occurrence of tag 1 or 2. Encoding writes every update_groups entry, then every
 * rm_groups entry, then the kept unknown fields.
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

public final class GroupListChanged extends Message<GroupListChanged, GroupListChanged.Builder> {
  public static final ProtoAdapter<GroupListChanged> ADAPTER = new ProtoAdapter_GroupListChanged();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.fenvoza.ychat.model.protobuf.Group#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Group> update_groups;

  /**
   * the list of removed group ids.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> rm_groups;

  public GroupListChanged(List<Group> update_groups, List<Integer> rm_groups) {
    this(update_groups, rm_groups, ByteString.EMPTY);
  }

  public GroupListChanged(List<Group> update_groups, List<Integer> rm_groups, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.update_groups = Internal.immutableCopyOf("update_groups", update_groups);
    this.rm_groups = Internal.immutableCopyOf("rm_groups", rm_groups);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupListChanged)) return false;
    GroupListChanged o = (GroupListChanged) other;
    return unknownFields().equals(o.unknownFields())
        && update_groups.equals(o.update_groups)
        && rm_groups.equals(o.rm_groups);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + update_groups.hashCode();
      result = result * 37 + rm_groups.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.update_groups = Internal.copyOf("update_groups", update_groups);
    builder.rm_groups = Internal.copyOf("rm_groups", rm_groups);
    // Carrying the unknown fields over keeps them when an edited copy is built and encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!update_groups.isEmpty()) builder.append(", update_groups=").append(update_groups);
    if (!rm_groups.isEmpty()) builder.append(", rm_groups=").append(rm_groups);
    // When both lists are empty the StringBuilder is still empty, and replace(0, 2, ...) just
    // inserts the prefix, giving GroupListChanged{}.
    return builder.replace(0, 2, "GroupListChanged{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupListChanged, Builder> {
    public List<Group> update_groups;

    public List<Integer> rm_groups;

    public Builder() {
      // Starting with empty mutable lists lets decode add to them directly and lets build()
      // succeed when nothing was set.
      this.update_groups = Internal.newMutableList();
      this.rm_groups = Internal.newMutableList();
    }

    public Builder update_groups(List<Group> update_groups) {
      Internal.checkElementsNotNull(update_groups);
      // The elements are checked for null, and then the caller's list is kept as the same
      // reference. Changes the caller makes to that list before build() therefore show up in the
      // built message.
      this.update_groups = update_groups;
      return this;
    }

    /**
     * the list of removed group ids.
     */
    public Builder rm_groups(List<Integer> rm_groups) {
      Internal.checkElementsNotNull(rm_groups);
      this.rm_groups = rm_groups;
      return this;
    }

    @Override
    public GroupListChanged build() {
      return new GroupListChanged(update_groups, rm_groups, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupListChanged extends ProtoAdapter<GroupListChanged> {
    ProtoAdapter_GroupListChanged() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupListChanged.class);
    }

    @Override
    public int encodedSize(GroupListChanged value) {
      // This mirrors encode part for part. Each list element adds its own tagged entry, and an
      // empty list adds 0.
      return Group.ADAPTER.asRepeated().encodedSizeWithTag(1, value.update_groups)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(2, value.rm_groups)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupListChanged value) throws IOException {
      Group.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.update_groups);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.rm_groups);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupListChanged decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 holds one length-delimited Group. If a nested Group lacks a required field,
          // its build() throws and this whole decode fails. Wire order is kept.
          case 1: builder.update_groups.add(Group.ADAPTER.decode(reader)); break;
          // Removed ids are appended one per tag occurrence as uint32 values held in Integer.
          case 2: builder.rm_groups.add(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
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
    public GroupListChanged redact(GroupListChanged value) {
      Builder builder = value.newBuilder();
      // Each nested Group is replaced by its redacted form, which drops its unknown fields, before
      // this message's own unknown fields are cleared.
      Internal.redactElements(builder.update_groups, Group.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
