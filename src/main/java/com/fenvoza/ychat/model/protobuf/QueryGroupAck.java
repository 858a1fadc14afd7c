/*
 * Holds the reply to a group query: a required int result code, a list of Group entries, and any
 * fields this schema does not know, kept as raw bytes. An instance never changes after
 * construction. To change one, newBuilder copies its fields into a mutable Builder, and build
 * checks result and freezes the list again. The nested adapter converts to and from protobuf
 * bytes. It writes tag 1 for result, one tag 2 record per group, and then the unknown bytes.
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

public final class QueryGroupAck extends Message<QueryGroupAck, QueryGroupAck.Builder> {
  /**
   * The constructor passes this shared adapter to Message, so encoding or decoding any instance
   * goes through ProtoAdapter_QueryGroupAck.
   */
  public static final ProtoAdapter<QueryGroupAck> ADAPTER = new ProtoAdapter_QueryGroupAck();

  private static final long serialVersionUID = 0L;

  /**
   * This is the protobuf default for result, but build never substitutes it, so a builder or
   * stream without result still fails.
   */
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
   * 群列表
   */
  @WireField(
      tag = 2,
      adapter = "com.fenvoza.ychat.model.protobuf.Group#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Group> groups;

  public QueryGroupAck(Integer result, List<Group> groups) {
    this(result, groups, ByteString.EMPTY);
  }

  public QueryGroupAck(Integer result, List<Group> groups, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    // The caller's list is copied into an unmodifiable list, so later edits to a builder's list do
    // not reach this message.
    this.groups = Internal.immutableCopyOf("groups", groups);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryGroupAck)) return false;
    QueryGroupAck o = (QueryGroupAck) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && groups.equals(o.groups);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the value, and 0 means not yet computed. A
    // hash that truly comes out as 0 is just recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.result.hashCode();
      result = result * 37 + groups.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.groups = Internal.copyOf("groups", groups);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", result=").append(result);
    if (!groups.isEmpty()) builder.append(", groups=").append(groups);
    // Each appended part starts with ", ", so replacing the first two characters adds the prefix.
    // For result 0 and no groups the output is QueryGroupAck{result=0}.
    return builder.replace(0, 2, "QueryGroupAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryGroupAck, Builder> {
    public Integer result;

    public List<Group> groups;

    public Builder() {
      groups = Internal.newMutableList();
    }

    /**
     * 处理结果
     */
    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    /**
     * 群列表
     */
    public Builder groups(List<Group> groups) {
      // This throws if any element is null. The list itself is kept without a copy until build
      // freezes a copy of it.
      Internal.checkElementsNotNull(groups);
      this.groups = groups;
      return this;
    }

    @Override
    public QueryGroupAck build() {
      // Because result is required, a builder or decoded stream that never set tag 1 throws here
      // instead of producing a message.
      if (result == null) {
        throw Internal.missingRequiredFields(result, "result");
      }
      return new QueryGroupAck(result, groups, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryGroupAck extends ProtoAdapter<QueryGroupAck> {
    ProtoAdapter_QueryGroupAck() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryGroupAck.class);
    }

    @Override
    public int encodedSize(QueryGroupAck value) {
      // This must agree with encode: one tagged INT32 (a negative result takes ten bytes), then
      // each group as its own tagged length-delimited record, then the unknown bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + Group.ADAPTER.asRepeated().encodedSizeWithTag(2, value.groups)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryGroupAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      Group.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.groups);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryGroupAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A second tag 1 overwrites the earlier
      // result, while every tag 2 appends one more Group.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.groups.add(Group.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is read in its own wire encoding and stored, so re-encoding writes it
            // back out unchanged.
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
    public QueryGroupAck redact(QueryGroupAck value) {
      Builder builder = value.newBuilder();
      // The redacted copy keeps result, redacts each Group through its own adapter, and drops all
      // unknown fields.
      Internal.redactElements(builder.groups, Group.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
