/*
 * Immutable protobuf message pairing an optional signed 32-bit uid (tag 1) with a required nested
 * GPS message (tag 2), plus a Wire builder and adapter. Decoding reads tags into a Builder and
 * ends in build(), which refuses a message lacking tag 2. Encoding and size calculation include
 * uid only when it is non-null but always include gps, whose bytes come from GPS.ADAPTER. Unknown
 * bytes are appended last. redact also runs gps through GPS's own redaction.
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

public final class ReportLocation extends Message<ReportLocation, ReportLocation.Builder> {
  public static final ProtoAdapter<ReportLocation> ADAPTER = new ProtoAdapter_ReportLocation();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by this class: a missing tag 1 leaves uid null.
   */
  public static final Integer DEFAULT_UID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer uid;

  /**
   * GPS定位信息
   */
  @WireField(
      tag = 2,
      adapter = "com.fenvoza.ychat.model.protobuf.GPS#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final GPS gps;

  public ReportLocation(Integer uid, GPS gps) {
    this(uid, gps, ByteString.EMPTY);
  }

  public ReportLocation(Integer uid, GPS gps, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.gps = gps;
  }

  /**
   * uid is compared null-safely because it is optional; gps uses its own equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReportLocation)) return false;
    ReportLocation o = (ReportLocation) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid)
        && gps.equals(o.gps);
  }

  /**
   * Cached in the inherited hashCode field. A null uid contributes 0, and a total of 0 is
   * recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + gps.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.gps = gps;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * uid appears only when set; gps is always printed, via its own toString.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    builder.append(", gps=").append(gps);
    return builder.replace(0, 2, "ReportLocation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReportLocation, Builder> {
    public Integer uid;

    public GPS gps;

    public Builder() {
    }

    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    /**
     * GPS定位信息
     */
    public Builder gps(GPS gps) {
      this.gps = gps;
      return this;
    }

    /**
     * Throws when gps was never set, so decoding input without tag 2 fails here instead of
     * producing a message with no location.
     */
    @Override
    public ReportLocation build() {
      if (gps == null) {
        throw Internal.missingRequiredFields(gps, "gps");
      }
      return new ReportLocation(uid, gps, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReportLocation extends ProtoAdapter<ReportLocation> {
    ProtoAdapter_ReportLocation() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportLocation.class);
    }

    /**
     * gps is length-delimited, so its size includes a one-byte key, a varint length prefix and
     * GPS's own encoded size.
     */
    @Override
    public int encodedSize(ReportLocation value) {
      return (value.uid != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.uid) : 0)
          + GPS.ADAPTER.encodedSizeWithTag(2, value.gps)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportLocation value) throws IOException {
      if (value.uid != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.uid);
      GPS.ADAPTER.encodeWithTag(writer, 2, value.gps);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportLocation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Ends when nextTag returns -1. A repeated tag replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.gps(GPS.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are kept raw with their wire encoding and written back after the known
            // fields on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ReportLocation redact(ReportLocation value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into the nested message so GPS applies its own rules to that value.
      builder.gps = GPS.ADAPTER.redact(builder.gps);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
