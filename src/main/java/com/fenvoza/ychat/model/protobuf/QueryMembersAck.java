/*
 * Holds the reply to a member query: a required int result code and a list of GroupMembers
 * records, plus unknown fields kept as raw bytes. An instance is read-only. newBuilder turns it
 * into a mutable Builder, and build checks result and freezes the list again. The nested adapter
 * encodes result under tag 1 and each GroupMembers under its own tag 2, decodes the same layout
 * back, and can produce a redacted copy.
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
import java.util.List;

public final class QueryMembersAck extends Message<QueryMembersAck, QueryMembersAck.Builder> {
  /**
   * Message keeps this adapter through the constructor's super call, and every encode, decode and
   * redact of this type runs through it.
   */
  public static final ProtoAdapter<QueryMembersAck> ADAPTER = new ProtoAdapter_QueryMembersAck();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULT = 0;

  /**
   * 处理结果
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  /**
   * 群成员列表
   */
  @WireField(
      tag = 2,
      adapter = "com.fenvoza.ychat.model.protobuf.GroupMembers#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GroupMembers> members;

  public QueryMembersAck(Integer result, List<GroupMembers> members) {
    this(result, members, ByteString.EMPTY);
  }

  public QueryMembersAck(Integer result, List<GroupMembers> members, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    // The list is copied into an unmodifiable form here, so the constructor's argument can be
    // reused or changed afterwards.
    this.members = Internal.immutableCopyOf("members", members);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryMembersAck)) return false;
    QueryMembersAck o = (QueryMembersAck) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && members.equals(o.members);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, combining unknown fields, result and
    // members with multiplier 37. A computed 0 is not cached and is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.result.hashCode();
      result = result * 37 + members.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    // The builder gets a fresh mutable copy, so adding members through it leaves this message
    // untouched.
    builder.members = Internal.copyOf("members", members);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", result=").append(result);
    if (!members.isEmpty()) builder.append(", members=").append(members);
    // An empty members list is left out of the text. Result 3 with no members prints
    // QueryMembersAck{result=3}.
    return builder.replace(0, 2, "QueryMembersAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryMembersAck, Builder> {
    public Integer result;

    public List<GroupMembers> members;

    public Builder() {
      members = Internal.newMutableList();
    }

    /**
     * 处理结果
     */
    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    /**
     * 群成员列表
     */
    public Builder members(List<GroupMembers> members) {
      // Each element is checked for null. The list object is taken as-is and copied only when
      // build runs.
      Internal.checkElementsNotNull(members);
      this.members = members;
      return this;
    }

    @Override
    public QueryMembersAck build() {
      // A stream missing tag 1 reaches this check through decode and throws, so no reply exists
      // without a result.
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new QueryMembersAck(result, members, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryMembersAck extends ProtoAdapter<QueryMembersAck> {
    ProtoAdapter_QueryMembersAck() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryMembersAck.class);
    }

    @Override
    public int encodedSize(QueryMembersAck value) {
      // The size is the tagged INT32 result plus one length-delimited record per GroupMembers plus
      // the raw unknown bytes, matching the order used in encode.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + GroupMembers.ADAPTER.asRepeated().encodedSizeWithTag(2, value.members)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryMembersAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      GroupMembers.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.members);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryMembersAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading runs until nextTag returns -1. Repeated tag 1 keeps the last value, and each tag 2
      // adds a member record.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.members.add(GroupMembers.ADAPTER.decode(reader)); break;
          default: {
            // The unknown value is read raw by its wire type and stored with its tag, so it can be
            // written back unchanged.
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
    public QueryMembersAck redact(QueryMembersAck value) {
      Builder builder = value.newBuilder();
      // Each nested GroupMembers is redacted by its own adapter, result stays as it was, and
      // unknown fields are dropped.
      Internal.redactElements(builder.members, GroupMembers.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
