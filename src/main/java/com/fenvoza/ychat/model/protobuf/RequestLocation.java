/*
 * Defines an immutable protobuf message carrying a repeated list of unsigned user ids, a required
 * request type and two optional time strings. The nested Builder constructs it, and the private
 * adapter in ADAPTER encodes, decodes and redacts it. Decoding fills a fresh Builder tag by tag
 * and ends with build(), which rejects a message lacking reqtype. Encoding writes the known fields
 * in tag order and then appends any kept unknown-field bytes. ReqTyep maps wire numbers 0 and 1 to
 * its two constants.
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

public final class RequestLocation extends Message<RequestLocation, RequestLocation.Builder> {
  public static final ProtoAdapter<RequestLocation> ADAPTER = new ProtoAdapter_RequestLocation();

  private static final long serialVersionUID = 0L;

  /**
   * The shown constructors, builder and decoder never apply DEFAULT_REQTYPE or the two
   * empty-string defaults; an absent optional field stays null.
   */
  public static final ReqTyep DEFAULT_REQTYPE = ReqTyep.Req_ONCE;

  public static final String DEFAULT_START_TIME = "";

  public static final String DEFAULT_END_TIME = "";

  /**
   * Each id is written as its own tag-1 entry through the repeated UINT32 adapter; a uint32 above
   * Integer.MAX_VALUE is held here as a negative Integer.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> uid;

  @WireField(
      tag = 2,
      adapter = "com.fenvoza.ychat.model.protobuf.RequestLocation$ReqTyep#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ReqTyep reqtype;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String end_time;

  public RequestLocation(List<Integer> uid, ReqTyep reqtype, String start_time, String end_time) {
    this(uid, reqtype, start_time, end_time, ByteString.EMPTY);
  }

  public RequestLocation(List<Integer> uid, ReqTyep reqtype, String start_time, String end_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = Internal.immutableCopyOf("uid", uid);
    this.reqtype = reqtype;
    this.start_time = start_time;
    this.end_time = end_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = Internal.copyOf("uid", uid);
    builder.reqtype = reqtype;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestLocation)) return false;
    RequestLocation o = (RequestLocation) other;
    return unknownFields().equals(o.unknownFields())
        && uid.equals(o.uid)
        && reqtype.equals(o.reqtype)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // combined hash of exactly 0 is recomputed on every call; null time strings add 0 at their
    // step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + reqtype.hashCode();
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!uid.isEmpty()) builder.append(", uid=").append(uid);
    builder.append(", reqtype=").append(reqtype);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    // Every part starts with ", ", so the first two characters are replaced by the class prefix;
    // for uid [7], Req_ONCE and no times this yields RequestLocation{uid=[7], reqtype=Req_ONCE}.
    return builder.replace(0, 2, "RequestLocation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestLocation, Builder> {
    public List<Integer> uid;

    public ReqTyep reqtype;

    public String start_time;

    public String end_time;

    public Builder() {
      // Starting with an empty mutable list lets decode append each tag-1 value directly through
      // builder.uid.add.
      uid = Internal.newMutableList();
    }

    public Builder uid(List<Integer> uid) {
      // Null elements are rejected, but the caller's list itself becomes the builder's list, so
      // the caller's later changes to it reach this builder.
      Internal.checkElementsNotNull(uid);
      this.uid = uid;
      return this;
    }

    public Builder reqtype(ReqTyep reqtype) {
      this.reqtype = reqtype;
      return this;
    }

    public Builder start_time(String start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(String end_time) {
      this.end_time = end_time;
      return this;
    }

    @Override
    public RequestLocation build() {
      // reqtype is the only required field, so building without it throws the exception made by
      // Internal.missingRequiredFields instead of producing a message without tag 2.
      if (reqtype == null) {
        throw Internal.missingRequiredFields(reqtype, "reqtype");
      }
      return new RequestLocation(uid, reqtype, start_time, end_time, super.buildUnknownFields());
    }
  }

  public enum ReqTyep implements WireEnum {
    Req_ONCE(0),

    Req_TIMES(1);

    public static final ProtoAdapter<ReqTyep> ADAPTER = ProtoAdapter.newEnumAdapter(ReqTyep.class);

    private final int value;

    ReqTyep(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number other than 0 or 1; for example, fromValue(2) is null.
     */
    public static ReqTyep fromValue(int value) {
      switch (value) {
        case 0: return Req_ONCE;
        case 1: return Req_TIMES;
        default: return null;
      }
    }
  }

  private static final class ProtoAdapter_RequestLocation extends ProtoAdapter<RequestLocation> {
    ProtoAdapter_RequestLocation() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestLocation.class);
    }

    @Override
    public int encodedSize(RequestLocation value) {
      // Must match encode byte for byte: reqtype is always counted, the two strings only when
      // non-null, and the unknown-field bytes are added as stored.
      return ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(1, value.uid)
          + ReqTyep.ADAPTER.encodedSizeWithTag(2, value.reqtype)
          + (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.end_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestLocation value) throws IOException {
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 1, value.uid);
      ReqTyep.ADAPTER.encodeWithTag(writer, 2, value.reqtype);
      if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.start_time);
      if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.end_time);
      // Kept unknown fields go after all known tags, so unrecognised tags from a decoded message
      // are written back rather than dropped.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestLocation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 3 or 4 overwrites the earlier value, while each tag-1 entry adds another
      // id.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: {
            try {
              builder.reqtype(ReqTyep.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.start_time(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept so that
            // encode can write them back.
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
    public RequestLocation redact(RequestLocation value) {
      Builder builder = value.newBuilder();
      // Redaction only drops the unknown fields; it does not clear uid, reqtype or the time
      // strings.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
