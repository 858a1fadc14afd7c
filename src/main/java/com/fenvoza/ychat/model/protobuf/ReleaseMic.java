/*
 * Immutable protobuf message carrying two optional unsigned 32-bit numbers, gid under tag 1 and
 * uid under tag 2, with a Wire builder and adapter. The adapter's decode fills a Builder tag by
 * tag and finishes with build(). Encode writes each non-null field and then the saved unknown
 * bytes, and encodedSize adds up the same pieces so a buffer can be sized before encoding.
 * newBuilder and redact both copy an instance back into a Builder, either for editing or for
 * dropping unknown fields.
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

public final class ReleaseMic extends Message<ReleaseMic, ReleaseMic.Builder> {
  /**
   * Shared singleton handed to the superclass constructor; it is what serializes and parses every
   * instance.
   */
  public static final ProtoAdapter<ReleaseMic> ADAPTER = new ProtoAdapter_ReleaseMic();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by this class: when tag 1 is absent, decode leaves gid null rather than 0.
   */
  public static final Integer DEFAULT_GID = 0;

  public static final Integer DEFAULT_UID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer uid;

  public ReleaseMic(Integer gid, Integer uid) {
    this(gid, uid, ByteString.EMPTY);
  }

  public ReleaseMic(Integer gid, Integer uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.uid = uid;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReleaseMic)) return false;
    ReleaseMic o = (ReleaseMic) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gid, o.gid)
        && Internal.equals(uid, o.uid);
  }

  /**
   * Cached in the inherited hashCode field, where 0 means "not yet computed". A hash that really
   * comes out as 0 is therefore recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Each present field adds a leading ", ", and replace swaps the first two characters for the
   * prefix. gid=5, uid=7 gives "ReleaseMic{gid=5, uid=7}". With both fields null, the empty buffer
   * becomes "ReleaseMic{}" because replace clamps the end index.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gid != null) builder.append(", gid=").append(gid);
    if (uid != null) builder.append(", uid=").append(uid);
    return builder.replace(0, 2, "ReleaseMic{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReleaseMic, Builder> {
    public Integer gid;

    public Integer uid;

    public Builder() {
    }

    public Builder gid(Integer gid) {
      this.gid = gid;
      return this;
    }

    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public ReleaseMic build() {
      return new ReleaseMic(gid, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReleaseMic extends ProtoAdapter<ReleaseMic> {
    ProtoAdapter_ReleaseMic() {
      super(FieldEncoding.LENGTH_DELIMITED, ReleaseMic.class);
    }

    /**
     * A null field costs 0 bytes. gid=300 takes one key byte plus two varint bytes, 3 in all.
     */
    @Override
    public int encodedSize(ReleaseMic value) {
      return (value.gid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid) : 0)
          + (value.uid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReleaseMic value) throws IOException {
      if (value.gid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      if (value.uid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReleaseMic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.uid(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw with their wire encoding and kept on the builder, so
            // build() stores them in unknownFields and encode writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ReleaseMic redact(ReleaseMic value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
