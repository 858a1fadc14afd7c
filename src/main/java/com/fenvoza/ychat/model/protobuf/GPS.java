/*
 * Carries a pair of required double coordinates, longitude and latitude, as a protobuf message and
 * converts it to and from bytes through Wire. Both fields must be set before build() succeeds, and
 * encode writes both unconditionally. The nested adapter decodes through the Builder and keeps
 * unrecognised tags as unknown fields. Those fields are written back after the two coordinates
 * when the message is encoded again.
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

public final class GPS extends Message<GPS, GPS.Builder> {
  public static final ProtoAdapter<GPS> ADAPTER = new ProtoAdapter_GPS();

  private static final long serialVersionUID = 0L;

  /**
   * Not read anywhere in this file. A missing coordinate makes build() throw instead of defaulting
   * to 0.0.
   */
  public static final Double DEFAULT_LONGITUDE = 0.0d;

  public static final Double DEFAULT_LATITUDE = 0.0d;

  /**
   * GPs坐标经度
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.REQUIRED
  )
  public final Double longitude;

  /**
   * GPS坐标纬度
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.REQUIRED
  )
  public final Double latitude;

  public GPS(Double longitude, Double latitude) {
    this(longitude, latitude, ByteString.EMPTY);
  }

  public GPS(Double longitude, Double latitude, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.longitude = longitude;
    this.latitude = latitude;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GPS)) return false;
    GPS o = (GPS) other;
    // Double.equals compares bit patterns. NaN therefore equals NaN, but 0.0 and -0.0 are unequal,
    // so this can disagree with comparing the values with ==.
    return unknownFields().equals(o.unknownFields())
        && longitude.equals(o.longitude)
        && latitude.equals(o.latitude);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached in the inherited hashCode field, with 0 meaning not yet computed. Double.hashCode
      // mixes the value's bits, so 0.0 and -0.0 hash differently, consistent with equals.
      result = unknownFields().hashCode();
      result = result * 37 + longitude.hashCode();
      result = result * 37 + latitude.hashCode();
      hashCode = result;
    }
    return result;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.longitude = longitude;
    builder.latitude = latitude;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", longitude=").append(longitude);
    builder.append(", latitude=").append(latitude);
    return builder.replace(0, 2, "GPS{").append('}').toString();
  }

  private static final class ProtoAdapter_GPS extends ProtoAdapter<GPS> {
    ProtoAdapter_GPS() {
      super(FieldEncoding.LENGTH_DELIMITED, GPS.class);
    }

    @Override
    public int encodedSize(GPS value) {
      // DOUBLE is a fixed 64-bit encoding, so each coordinate always costs 1 key byte plus 8 value
      // bytes. Without unknown fields the whole message is 9 + 9 = 18 bytes, whatever the values.
      return ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.longitude)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.latitude)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GPS value) throws IOException {
      // Writes longitude then latitude with no null checks, matching encodedSize, which counts
      // both.
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.longitude);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.latitude);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GPS decode(ProtoReader reader) throws IOException {
      int tag;
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag keeps its last value. Tags other than 1 and 2 are read by their wire type
      // and stored as unknown fields.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.longitude(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 2: builder.latitude(ProtoAdapter.DOUBLE.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if either coordinate was absent from the input.
      return builder.build();
    }

    @Override
    public GPS redact(GPS value) {
      // Drops only the unknown fields. Both coordinates are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GPS, Builder> {
    public Double longitude;

    public Double latitude;

    public Builder() {
    }

    /**
     * GPs坐标经度
     */
    public Builder longitude(Double longitude) {
      this.longitude = longitude;
      return this;
    }

    /**
     * GPS坐标纬度
     */
    public Builder latitude(Double latitude) {
      this.latitude = latitude;
      return this;
    }

    @Override
    public GPS build() {
      // missingRequiredFields reports every null coordinate, so a builder with neither set names
      // both fields.
      if (longitude == null
          || latitude == null) {
        throw Internal.missingRequiredFields(longitude, "longitude",
            latitude, "latitude");
      }
      return new GPS(longitude, latitude, super.buildUnknownFields());
    }
  }
}
