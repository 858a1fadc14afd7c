/*
 * Defines an immutable protobuf login request in which account, platform and device must be
 * present, while password, version, meid and expect_payload are optional. The nested Builder
 * collects values, and build() refuses to finish while any of the three required ones is null; the
 * constructors skip that check. ADAPTER encodes fields in tag order 1 to 7, not in the order they
 * are declared, leaves out null optional fields and then appends preserved unknown bytes. Decoding
 * fills a Builder tag by tag and finishes through build().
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

public final class Login extends Message<Login, Login.Builder> {
  public static final ProtoAdapter<Login> ADAPTER = new ProtoAdapter_Login();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_VERSION = 0;

  public static final String DEFAULT_ACCOUNT = "";

  public static final String DEFAULT_PASSWORD = "";

  public static final String DEFAULT_PLATFORM = "";

  public static final String DEFAULT_DEVICE = "";

  public static final String DEFAULT_MEID = "";

  /**
   * Declared default for expect_payload; as with the other DEFAULT_ constants, nothing here
   * applies it, so an absent field stays null after decoding.
   */
  public static final Integer DEFAULT_EXPECT_PAYLOAD = 101;

  /**
   * version carries tag 3 although it is declared first and sits third in the constructor; encode
   * writes fields by tag number regardless of declaration order.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String account;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String password;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String platform;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String device;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meid;

  /**
   * Unsigned varint on the wire but a signed Integer here, so a negative value is sent as its
   * unsigned 32-bit form and takes five bytes.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer expect_payload;

  /**
   * Parameters run account, password, version, platform, device, meid, expect_payload, not field
   * declaration order; password, platform, device and meid are all Strings, so swapping two of
   * them still compiles.
   */
  public Login(String account, String password, Integer version, String platform, String device, String meid, Integer expect_payload) {
    this(account, password, version, platform, device, meid, expect_payload, ByteString.EMPTY);
  }

  public Login(String account, String password, Integer version, String platform, String device, String meid, Integer expect_payload, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account = account;
    this.password = password;
    this.version = version;
    this.platform = platform;
    this.device = device;
    this.meid = meid;
    this.expect_payload = expect_payload;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Login)) return false;
    Login o = (Login) other;
    // account, platform and device are dereferenced directly, while every optional field goes
    // through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && account.equals(o.account)
        && Internal.equals(password, o.password)
        && Internal.equals(version, o.version)
        && platform.equals(o.platform)
        && device.equals(o.device)
        && Internal.equals(meid, o.meid)
        && Internal.equals(expect_payload, o.expect_payload);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Fields are folded in the same order equals checks them, each step multiplying by 37; null
      // optional fields contribute 0, and the total is cached in the inherited hashCode field.
      result = unknownFields().hashCode();
      result = result * 37 + account.hashCode();
      result = result * 37 + (password != null ? password.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + platform.hashCode();
      result = result * 37 + device.hashCode();
      result = result * 37 + (meid != null ? meid.hashCode() : 0);
      result = result * 37 + (expect_payload != null ? expect_payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    // Copies all seven fields and the unknown bytes, so calling build() on the returned builder
    // without changes gives an equal message.
    Builder builder = new Builder();
    builder.account = account;
    builder.password = password;
    builder.version = version;
    builder.platform = platform;
    builder.device = device;
    builder.meid = meid;
    builder.expect_payload = expect_payload;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", account=").append(account);
    if (password != null) builder.append(", password=██");
    if (version != null) builder.append(", version=").append(version);
    builder.append(", platform=").append(platform);
    builder.append(", device=").append(device);
    if (meid != null) builder.append(", meid=").append(meid);
    if (expect_payload != null) builder.append(", expect_payload=").append(expect_payload);
    // Each entry begins with ", " and account is always appended first. Replacing the first two
    // characters therefore yields "Login{account=..., ...}". Null optional fields are omitted, and
    // the password is masked, so a logged request never shows it.
    return builder.replace(0, 2, "Login{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Login, Builder> {
    public String account;

    public String password;

    public Integer version;

    public String platform;

    public String device;

    public String meid;

    public Integer expect_payload;

    public Builder() {
    }

    public Builder account(String account) {
      this.account = account;
      return this;
    }

    public Builder password(String password) {
      this.password = password;
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder platform(String platform) {
      this.platform = platform;
      return this;
    }

    public Builder device(String device) {
      this.device = device;
      return this;
    }

    public Builder meid(String meid) {
      this.meid = meid;
      return this;
    }

    public Builder expect_payload(Integer expect_payload) {
      this.expect_payload = expect_payload;
      return this;
    }

    @Override
    public Login build() {
      // Only the REQUIRED-labelled fields are checked; a null optional field is allowed and is
      // later left out of encoding.
      if (account == null
          || platform == null
          || device == null) {
        throw Internal.missingRequiredFields(account, "account",
            platform, "platform",
            device, "device");
      }
      return new Login(account, password, version, platform, device, meid, expect_payload, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Login extends ProtoAdapter<Login> {
    ProtoAdapter_Login() {
      super(FieldEncoding.LENGTH_DELIMITED, Login.class);
    }

    @Override
    public int encodedSize(Login value) {
      // Required strings are always counted, optional ones only when non-null. Example: account
      // "abc" adds 1 tag byte + 1 length byte + 3 bytes = 5; version 2 adds 2, while version -1
      // adds 11, because INT32 sign-extends negatives to ten varint bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.account)
          + (value.password != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.password) : 0)
          + (value.version != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.version) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.platform)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.device)
          + (value.meid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.meid) : 0)
          + (value.expect_payload != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.expect_payload) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Login value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account);
      if (value.password != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password);
      if (value.version != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.platform);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.device);
      if (value.meid != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.meid);
      if (value.expect_payload != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.expect_payload);
      // Unknown fields go last, after all known tags, so a round trip keeps their bytes but not
      // their original position among the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Login decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1 for the end of this message; fields may arrive in any
      // order, a repeated tag keeps the last value, and any tag other than 1 to 7 is read with its
      // raw wire type and kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.account(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.platform(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.device(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.meid(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.expect_payload(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs after endMessage, so input missing account, platform or device fails here
      // even though every byte was read.
      return builder.build();
    }

    @Override
    public Login redact(Login value) {
      // Only unknown fields are removed; every declared field is copied as is into the rebuilt
      // message.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
