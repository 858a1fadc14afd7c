/*
 * Wire protobuf message holding two required strings, old_pwd on tag 1 and new_pwd on tag 2. The
 * Builder starts both as null and build() throws unless both are set, and decode goes through that
 * Builder, so a parsed message always has both; the adapter writes tag 1, tag 2, then unknown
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

public final class ChangePassword extends Message<ChangePassword, ChangePassword.Builder> {
  public static final ProtoAdapter<ChangePassword> ADAPTER = new ProtoAdapter_ChangePassword();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_OLD_PWD = "";

  public static final String DEFAULT_NEW_PWD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String old_pwd;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String new_pwd;

  public ChangePassword(String old_pwd, String new_pwd) {
    this(old_pwd, new_pwd, ByteString.EMPTY);
  }

  /**
   * Neither string is checked here; equals and hashCode call methods on both, so callers must pass
   * non-null values.
   */
  public ChangePassword(String old_pwd, String new_pwd, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_pwd = old_pwd;
    this.new_pwd = new_pwd;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangePassword)) return false;
    ChangePassword o = (ChangePassword) other;
    return unknownFields().equals(o.unknownFields())
        && old_pwd.equals(o.old_pwd)
        && new_pwd.equals(o.new_pwd);
  }

  @Override
  public int hashCode() {
    // For old_pwd "ab", whose String hash is 97 × 31 + 98 = 3105, the first step gives
    // unknownFields hash × 37 + 3105; new_pwd's hash is then folded in the same way.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + old_pwd.hashCode();
      result = result * 37 + new_pwd.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.old_pwd = old_pwd;
    builder.new_pwd = new_pwd;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both strings are printed verbatim.
    builder.append(", old_pwd=").append(old_pwd);
    builder.append(", new_pwd=").append(new_pwd);
    return builder.replace(0, 2, "ChangePassword{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangePassword, Builder> {
    public String old_pwd;

    public String new_pwd;

    /**
     * Fields start null, so build() fails until both setters are called.
     */
    public Builder() {
    }

    public Builder old_pwd(String old_pwd) {
      this.old_pwd = old_pwd;
      return this;
    }

    public Builder new_pwd(String new_pwd) {
      this.new_pwd = new_pwd;
      return this;
    }

    @Override
    public ChangePassword build() {
      if (old_pwd == null
          || new_pwd == null) {
        // The exception lists only the names whose values are null, e.g. just new_pwd when old_pwd
        // is set.
        throw Internal.missingRequiredFields(old_pwd, "old_pwd",
            new_pwd, "new_pwd");
      }
      return new ChangePassword(old_pwd, new_pwd, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangePassword extends ProtoAdapter<ChangePassword> {
    ProtoAdapter_ChangePassword() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangePassword.class);
    }

    @Override
    public int encodedSize(ChangePassword value) {
      // STRING costs tag, length varint and UTF-8 bytes: old_pwd "ab" takes 1 + 1 + 2 = 4 bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.old_pwd)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.new_pwd)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangePassword value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.old_pwd);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.new_pwd);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangePassword decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag that appears twice keeps its last value, since each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.old_pwd(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.new_pwd(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are kept by wire type so they survive re-encoding.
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
    public ChangePassword redact(ChangePassword value) {
      // Neither field is marked redacted, so only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
