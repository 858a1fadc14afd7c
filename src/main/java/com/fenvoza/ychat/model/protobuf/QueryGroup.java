/*
 * Wire protobuf message with one optional enum field, detail (tag 1), whose only known value is
 * GROUP_INFO. Builder gathers the field, and build never fails because nothing is required.
 * ADAPTER writes detail only when it is set and keeps unrecognised tags as unknown fields. An enum
 * number with no constant is kept as an unknown varint rather than lost, so re-encoding puts it
 * back on the wire. redact drops only the unknown fields.
 */
package com.fenvoza.ychat.model.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

/**
 * Request for the user's group list (code 02), with an optional level of detail.
 */
public final class QueryGroup extends Message<QueryGroup, QueryGroup.Builder> {
  public static final ProtoAdapter<QueryGroup> ADAPTER = new ProtoAdapter_QueryGroup();

  private static final long serialVersionUID = 0L;

  /**
   * 查询群组明细级别
   */
  @WireField(
      tag = 1,
      adapter = "com.fenvoza.ychat.model.protobuf.QueryGroup$DetailLevel#ADAPTER"
  )
  public final DetailLevel detail;

  public QueryGroup(DetailLevel detail) {
    this(detail, ByteString.EMPTY);
  }

  public QueryGroup(DetailLevel detail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.detail = detail;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryGroup)) return false;
    QueryGroup o = (QueryGroup) other;
    // Internal.equals compares detail with null allowed on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(detail, o.detail);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An unset detail adds 0 to the cached hash.
      result = result * 37 + (detail != null ? detail.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.detail = detail;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With detail unset nothing is appended, so replace only inserts the prefix and the result is
    // QueryGroup{}.
    if (detail != null) builder.append(", detail=").append(detail);
    return builder.replace(0, 2, "QueryGroup{").append('}').toString();
  }

  /**
   * On the wire, GROUP_INFO is 1.
   */
  public enum DetailLevel implements WireEnum {
    /**
     * 显示群组id+群组信息
     */
    GROUP_INFO(1);

    /**
     * Adapter built from the enum class and used both for encoding the field and for the decode
     * below.
     */
    public static final ProtoAdapter<DetailLevel> ADAPTER = ProtoAdapter.newEnumAdapter(DetailLevel.class);

    private final int value;

    DetailLevel(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any number other than 1 gives null.
     */
    public static DetailLevel fromValue(int value) {
      return value == 1 ? GROUP_INFO : null;
    }
  }

  public static final class Builder extends Message.Builder<QueryGroup, Builder> {
    public DetailLevel detail;

    public Builder() {
    }

    public Builder detail(DetailLevel detail) {
      this.detail = detail;
      return this;
    }

    @Override
    public QueryGroup build() {
      return new QueryGroup(detail, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryGroup extends ProtoAdapter<QueryGroup> {
    ProtoAdapter_QueryGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryGroup.class);
    }

    @Override
    public int encodedSize(QueryGroup value) {
      // Set to GROUP_INFO, the field takes 2 bytes: key 0x08 and value 1. Unset, it takes none.
      return (value.detail != null ? DetailLevel.ADAPTER.encodedSizeWithTag(1, value.detail) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryGroup value) throws IOException {
      if (value.detail != null) DetailLevel.ADAPTER.encodeWithTag(writer, 1, value.detail);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number such as 5 has no constant, so detail stays null and tag 1 with value 5 is
            // stored as an unknown varint, which encode later writes back.
            try {
              builder.detail(DetailLevel.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public QueryGroup redact(QueryGroup value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
