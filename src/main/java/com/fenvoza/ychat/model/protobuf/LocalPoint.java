/*
 * Defines an immutable protobuf message holding an unsigned uid with longitude, latitude and an
 * optional time, the last three carried as strings. Values are gathered in the nested Builder,
 * whose build() refuses to finish while uid, longitude or latitude is null; the public
 * constructors skip that check. ADAPTER writes the fields in tag order 1 to 4 and then any
 * preserved unknown bytes. Decoding fills a Builder tag by tag and ends in build(), so input
 * lacking a required field fails the same way as building by hand.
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

public final class LocalPoint extends Message<LocalPoint, LocalPoint.Builder> {
  public static final ProtoAdapter<LocalPoint> ADAPTER = new ProtoAdapter_LocalPoint();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default values, exposed as constants; nothing in this class substitutes them for a null
   * field, so an absent time decodes as null rather than an empty string.
   */
  public static final Integer DEFAULT_UID = 0;

  public static final String DEFAULT_LONGITUDE = "";

  public static final String DEFAULT_LATITUDE = "";

  public static final String DEFAULT_TIME = "";

  /**
   * Encoded as an unsigned 32-bit varint while held in a signed Integer, so a value of -1 here
   * goes on the wire as 4294967295 and takes five bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String longitude;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String latitude;

  /**
   * No label, so time is optional: size, encode, equals, hashCode and toString each skip it when
   * it is null.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String time;

  public LocalPoint(Integer uid, String longitude, String latitude, String time) {
    this(uid, longitude, latitude, time, ByteString.EMPTY);
  }

  public LocalPoint(Integer uid, String longitude, String latitude, String time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.longitude = longitude;
    this.latitude = latitude;
    this.time = time;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalPoint)) return false;
    LocalPoint o = (LocalPoint) other;
    // Required fields are compared with equals directly, while the optional time goes through
    // Internal.equals so two null times count as equal; the unknown bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && uid.equals(o.uid)
        && longitude.equals(o.longitude)
        && latitude.equals(o.latitude)
        && Internal.equals(time, o.time);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a hash
    // that really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + longitude.hashCode();
      result = result * 37 + latitude.hashCode();
      result = result * 37 + (time != null ? time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.longitude = longitude;
    builder.latitude = latitude;
    builder.time = time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", uid=").append(uid);
    builder.append(", longitude=").append(longitude);
    builder.append(", latitude=").append(latitude);
    if (time != null) builder.append(", time=").append(time);
    // Each part starts with ", ", so replacing the first two characters turns ", uid=7, ..." into
    // "LocalPoint{uid=7, ..." before the closing brace is added.
    return builder.replace(0, 2, "LocalPoint{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalPoint, Builder> {
    public Integer uid;

    public String longitude;

    public String latitude;

    public String time;

    public Builder() {
    }

    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    public Builder longitude(String longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder latitude(String latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder time(String time) {
      this.time = time;
      return this;
    }

    @Override
    public LocalPoint build() {
      // Only the three REQUIRED fields are checked; the thrown error lists every one that is null,
      // passed to the helper as value and name pairs.
      if (uid == null
          || longitude == null
          || latitude == null) {
        throw Internal.missingRequiredFields(uid, "uid",
            longitude, "longitude",
            latitude, "latitude");
      }
      return new LocalPoint(uid, longitude, latitude, time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LocalPoint extends ProtoAdapter<LocalPoint> {
    ProtoAdapter_LocalPoint() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalPoint.class);
    }

    @Override
    public int encodedSize(LocalPoint value) {
      // Must match what encode writes byte for byte: for example uid 5 costs 2 bytes (tag plus one
      // varint byte) and longitude "120.5" costs 7 (tag, length byte, five UTF-8 bytes).
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.longitude)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.latitude)
          + (value.time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalPoint value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.longitude);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.latitude);
      if (value.time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalPoint decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice overwrites the
      // earlier value in the builder, and unknown tags are read with their raw wire type and kept
      // as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.longitude(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.latitude(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.time(ProtoAdapter.STRING.decode(reader)); break;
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
    public LocalPoint redact(LocalPoint value) {
      // Copies every declared field into a new builder and drops only the unknown fields before
      // rebuilding.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
