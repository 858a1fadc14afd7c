/*
 * Holds a request for group members: a list of group ids carried as unsigned 32-bit values, and an
 * optional detail level choosing between ids only and ids with user info. The immutable message
 * and its mutable Builder copy fields back and forth. The nested adapter writes tag 1 once per id
 * and tag 2 only when detail is set, and reads both back. Neither field is required, so build
 * never throws on missing values, and an absent detail stays null.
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
import java.util.List;

public final class QueryMembers extends Message<QueryMembers, QueryMembers.Builder> {
  public static final ProtoAdapter<QueryMembers> ADAPTER = new ProtoAdapter_QueryMembers();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode fills this in, so a message without tag 2 has detail null, not
   * USER_INFO.
   */
  public static final DetailLevel DEFAULT_DETAIL = DetailLevel.USER_INFO;

  /**
   * 要查询群成员的群id列表
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> gids;

  /**
   * 查询成员明细级别
   */
  @WireField(
      tag = 2,
      adapter = "com.fenvoza.ychat.model.protobuf.QueryMembers$DetailLevel#ADAPTER"
  )
  public final DetailLevel detail;

  public QueryMembers(List<Integer> gids, DetailLevel detail) {
    this(gids, detail, ByteString.EMPTY);
  }

  public QueryMembers(List<Integer> gids, DetailLevel detail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is frozen as an unmodifiable copy, so the builder's mutable list can keep changing
    // without affecting this message.
    this.gids = Internal.immutableCopyOf("gids", gids);
    this.detail = detail;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryMembers)) return false;
    QueryMembers o = (QueryMembers) other;
    return unknownFields().equals(o.unknownFields())
        && gids.equals(o.gids)
        && Internal.equals(detail, o.detail);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gids.hashCode();
      // A null detail adds 0, which keeps messages without tag 2 hashing the same as each other.
      result = result * 37 + (detail != null ? detail.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gids = Internal.copyOf("gids", gids);
    builder.detail = detail;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!gids.isEmpty()) builder.append(", gids=").append(gids);
    if (detail != null) builder.append(", detail=").append(detail);
    // With no ids and no detail the buffer is empty. replace then clamps its end to the length and
    // yields QueryMembers{}.
    return builder.replace(0, 2, "QueryMembers{").append('}').toString();
  }

  public enum DetailLevel implements WireEnum {
    /**
     * 只显示成员id
     */
    ONLY_ID(0),

    /**
     * 显示成员id+用户信息
     */
    USER_INFO(1);

    /**
     * The adapter maps wire numbers to constants through getValue and fromValue. A number with no
     * constant makes its decode throw EnumConstantNotFoundException.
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
     * Any value other than 0 or 1, such as 2, returns null. The enum adapter turns that null into
     * the exception caught in decode.
     */
    public static DetailLevel fromValue(int value) {
      switch (value) {
        case 0: return ONLY_ID;
        case 1: return USER_INFO;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<QueryMembers, Builder> {
    public List<Integer> gids;

    public DetailLevel detail;

    public Builder() {
      gids = Internal.newMutableList();
    }

    /**
     * 要查询群成员的群id列表
     */
    public Builder gids(List<Integer> gids) {
      // A null element is rejected here. The given list is stored directly, and the decoder's
      // appends would go into it.
      Internal.checkElementsNotNull(gids);
      this.gids = gids;
      return this;
    }

    /**
     * 查询成员明细级别
     */
    public Builder detail(DetailLevel detail) {
      this.detail = detail;
      return this;
    }

    @Override
    public QueryMembers build() {
      return new QueryMembers(gids, detail, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryMembers extends ProtoAdapter<QueryMembers> {
    ProtoAdapter_QueryMembers() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryMembers.class);
    }

    @Override
    public int encodedSize(QueryMembers value) {
      // Tag 2 adds nothing to the size when detail is null, which matches encode skipping it. Each
      // id costs its own tag plus a varint.
      return ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(1, value.gids)
          + (value.detail != null ? DetailLevel.ADAPTER.encodedSizeWithTag(2, value.detail) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryMembers value) throws IOException {
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 1, value.gids);
      if (value.detail != null) DetailLevel.ADAPTER.encodeWithTag(writer, 2, value.detail);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryMembers decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 appends one id. UINT32 lands in a Java Integer, so an id above 2147483647
          // shows up as a negative number.
          case 1: builder.gids.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: {
            try {
              // A detail number with no DetailLevel constant, say 5, is not treated as an error.
              // It is kept as an unknown varint under tag 2, and detail keeps its earlier value.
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
    public QueryMembers redact(QueryMembers value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the ids and detail are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
