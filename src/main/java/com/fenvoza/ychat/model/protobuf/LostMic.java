/*
 * Represents a protobuf message with two required fields, an unsigned gid and a string reason,
 * plus any unknown fields. Values flow through the Builder, whose build rejects a missing field.
 * The nested adapter decodes tags 1 and 2 into a Builder and preserves all other tags. It writes
 * the fields in tag order followed by the unknown bytes, and encodedSize sums the same parts.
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

public final class LostMic extends Message<LostMic, LostMic.Builder> {
  public static final ProtoAdapter<LostMic> ADAPTER = new ProtoAdapter_LostMic();

  private static final long serialVersionUID = 0L;

  /**
   * 群ID
   */
  public static final Integer DEFAULT_GID = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * 群ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer gid;

  /**
   * 断开原因
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String reason;

  public LostMic(Integer gid, String reason) {
    this(gid, reason, ByteString.EMPTY);
  }

  /**
   * When this is called directly, both gid and reason must be non-null, since equals and hashCode
   * call methods on them; build checks both.
   */
  public LostMic(Integer gid, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.reason = reason;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LostMic)) return false;
    LostMic o = (LostMic) other;
    return unknownFields().equals(o.unknownFields())
        && gid.equals(o.gid)
        && reason.equals(o.reason);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gid.hashCode();
      // Each field is folded in with multiplier 37 in declaration order, so reordering these lines
      // changes every cached hash.
      result = result * 37 + reason.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", gid=").append(gid);
    builder.append(", reason=").append(reason);
    return builder.replace(0, 2, "LostMic{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LostMic, Builder> {
    public Integer gid;

    public String reason;

    public Builder() {
    }

    /**
     * 群ID
     */
    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    /**
     * 断开原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public LostMic build() {
      if (gid == null
          || reason == null) {
        // Internal.missingRequiredFields receives value-name pairs and reports those whose value
        // is null, so a message lacking both fields names both.
        throw Internal.missingRequiredFields(gid, "gid",
            reason, "reason");
      }
      return new LostMic(gid, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LostMic extends ProtoAdapter<LostMic> {
    ProtoAdapter_LostMic() {
      super(FieldEncoding.LENGTH_DELIMITED, LostMic.class);
    }

    @Override
    public int encodedSize(LostMic value) {
      // UINT32 writes gid as an unsigned varint: gid 300 costs 1 key byte plus 2 value bytes, and
      // reason "ok" costs 1 key byte, 1 length byte and 2 data bytes, giving 7 plus the unknown
      // bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LostMic value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LostMic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT32 decodes into a Java int, so a wire value above 2147483647 shows up as a
          // negative gid.
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by the raw adapter for their wire type and kept so that
            // encode writes them back.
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
    public LostMic redact(LostMic value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
