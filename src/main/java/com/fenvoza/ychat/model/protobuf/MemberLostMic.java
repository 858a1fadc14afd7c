/*
 * Wire protobuf message with two required uint32 fields, gid (tag 1) and uid (tag 2). Instances
 * are immutable and are made through Builder, whose build rejects a missing field, so decoding
 * through ADAPTER fails on bytes lacking either tag. ADAPTER measures, writes and reads the wire
 * form and keeps unrecognised tags as unknown fields, which are written back on re-encode.
 * newBuilder copies a message back into a Builder, and redact uses that copy to drop the unknown
 * fields.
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

/**
 * Another member released the mic (code C8). gid and uid are required.
 */
public final class MemberLostMic extends Message<MemberLostMic, MemberLostMic.Builder> {
  /**
   * Passed to the Message base by every constructor, so encoding and serialising an instance go
   * through this adapter.
   */
  public static final ProtoAdapter<MemberLostMic> ADAPTER = new ProtoAdapter_MemberLostMic();

  private static final long serialVersionUID = 0L;

  /**
   * 群ID
   */
  public static final Integer DEFAULT_GID = 0;

  /**
   * 用户ID
   */
  public static final Integer DEFAULT_UID = 0;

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
   * 用户ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer uid;

  public MemberLostMic(Integer gid, Integer uid) {
    this(gid, uid, ByteString.EMPTY);
  }

  /**
   * Stores the given unknown fields next to gid and uid. Nulls are not checked here; only
   * Builder.build checks them.
   */
  public MemberLostMic(Integer gid, Integer uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.uid = uid;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MemberLostMic)) return false;
    MemberLostMic o = (MemberLostMic) other;
    // equals and hashCode call methods on gid and uid directly, so they rely on both being
    // non-null, as build guarantees.
    return unknownFields().equals(o.unknownFields())
        && gid.equals(o.gid)
        && uid.equals(o.uid);
  }

  @Override
  public int hashCode() {
    // hashCode is the field cached in the Message base, where 0 means not yet computed, so a hash
    // that is exactly 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gid.hashCode();
      result = result * 37 + uid.hashCode();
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

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", gid=").append(gid);
    builder.append(", uid=").append(uid);
    // The leading ', ' of the first entry is overwritten by the prefix, so gid 1 and uid 2 print
    // as MemberLostMic{gid=1, uid=2}.
    return builder.replace(0, 2, "MemberLostMic{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MemberLostMic, Builder> {
    public Integer gid;

    public Integer uid;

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
     * 用户ID
     */
    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public MemberLostMic build() {
      // Internal.missingRequiredFields builds the exception naming whichever of the two fields is
      // null.
      if (gid == null
          || uid == null) {
        throw Internal.missingRequiredFields(gid, "gid",
            uid, "uid");
      }
      return new MemberLostMic(gid, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MemberLostMic extends ProtoAdapter<MemberLostMic> {
    ProtoAdapter_MemberLostMic() {
      super(FieldEncoding.LENGTH_DELIMITED, MemberLostMic.class);
    }

    @Override
    public int encodedSize(MemberLostMic value) {
      // Each field costs one key byte plus its varint, so gid 1 and uid 2 with no unknown fields
      // take 4 bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.gid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MemberLostMic value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.gid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MemberLostMic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag overwrites the
      // earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.uid(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws here if gid or uid never arrived.
      return builder.build();
    }

    @Override
    public MemberLostMic redact(MemberLostMic value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
