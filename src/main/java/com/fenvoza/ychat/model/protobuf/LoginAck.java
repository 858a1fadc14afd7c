/*
 * Defines an immutable protobuf login reply made of an INT32 result code, a nested User and a
 * nested Configure message, all three required. The nested values are sized, written, read and
 * redacted by delegating to User.ADAPTER and Configure.ADAPTER, each embedded as a
 * length-delimited submessage under tags 2 and 3. Decoding goes through the Builder and ends in
 * build(), which throws if any of the three is absent.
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

public final class LoginAck extends Message<LoginAck, LoginAck.Builder> {
  public static final ProtoAdapter<LoginAck> ADAPTER = new ProtoAdapter_LoginAck();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  /**
   * Nested message field: its own adapter handles the bytes, and equals, hashCode and toString
   * here defer to User's implementations.
   */
  @WireField(
      tag = 2,
      adapter = "com.fenvoza.ychat.model.protobuf.User#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final User usr;

  @WireField(
      tag = 3,
      adapter = "com.fenvoza.ychat.model.protobuf.Configure#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Configure conf;

  public LoginAck(Integer result, User usr, Configure conf) {
    this(result, usr, conf, ByteString.EMPTY);
  }

  public LoginAck(Integer result, User usr, Configure conf, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.usr = usr;
    this.conf = conf;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginAck)) return false;
    LoginAck o = (LoginAck) other;
    // No field here is optional, so every comparison dereferences directly; the unknown bytes must
    // match as well.
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && usr.equals(o.usr)
        && conf.equals(o.conf);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The local variable result shadows the field, so this.result is needed to hash the field
      // value instead of the running total.
      result = result * 37 + this.result.hashCode();
      result = result * 37 + usr.hashCode();
      result = result * 37 + conf.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.usr = usr;
    builder.conf = conf;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", result=").append(result);
    builder.append(", usr=").append(usr);
    // usr and conf are rendered by their own toString methods, so their text appears nested inside
    // these braces.
    builder.append(", conf=").append(conf);
    return builder.replace(0, 2, "LoginAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginAck, Builder> {
    public Integer result;

    public User usr;

    public Configure conf;

    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder usr(User usr) {
      this.usr = usr;
      return this;
    }

    public Builder conf(Configure conf) {
      this.conf = conf;
      return this;
    }

    @Override
    public LoginAck build() {
      // All three fields are required, so no partial reply can be built; the error names each one
      // that is missing.
      if (result == null
          || usr == null
          || conf == null) {
        throw Internal.missingRequiredFields(result, "result",
            usr, "usr",
            conf, "conf");
      }
      return new LoginAck(result, usr, conf, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginAck extends ProtoAdapter<LoginAck> {
    ProtoAdapter_LoginAck() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginAck.class);
    }

    @Override
    public int encodedSize(LoginAck value) {
      // Each nested size counts its tag, its length prefix and the submessage's own encodedSize,
      // so the outer size grows with the contents of usr and conf.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result)
          + User.ADAPTER.encodedSizeWithTag(2, value.usr)
          + Configure.ADAPTER.encodedSizeWithTag(3, value.conf)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginAck value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      User.ADAPTER.encodeWithTag(writer, 2, value.usr);
      Configure.ADAPTER.encodeWithTag(writer, 3, value.conf);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          // A repeated tag 2 or 3 replaces the earlier submessage in the builder instead of
          // merging the two.
          case 2: builder.usr(User.ADAPTER.decode(reader)); break;
          case 3: builder.conf(Configure.ADAPTER.decode(reader)); break;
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
    public LoginAck redact(LoginAck value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested messages through their adapters, and each result is
      // assigned back before build() checks the required fields.
      builder.usr = User.ADAPTER.redact(builder.usr);
      builder.conf = Configure.ADAPTER.redact(builder.conf);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
