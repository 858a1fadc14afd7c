/*
 * Carries one required Configure value, the new configuration, in tag 1 of the protobuf form.
 * Instances are immutable: newBuilder hands the current conf to a Builder, and build refuses to
 * make a message without conf. The nested adapter sizes, writes, reads and redacts the message,
 * passing the nested value to Configure.ADAPTER and keeping unknown tags as raw bytes.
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

public final class Reconfigured extends Message<Reconfigured, Reconfigured.Builder> {
  public static final ProtoAdapter<Reconfigured> ADAPTER = new ProtoAdapter_Reconfigured();

  private static final long serialVersionUID = 0L;

  /**
   * 新的配置数据
   */
  @WireField(
      tag = 1,
      adapter = "com.fenvoza.ychat.model.protobuf.Configure#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Configure conf;

  public Reconfigured(Configure conf) {
    this(conf, ByteString.EMPTY);
  }

  public Reconfigured(Configure conf, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // conf is stored as given, not copied, so this message and any builder made from it share the
    // same Configure instance.
    this.conf = conf;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Reconfigured)) return false;
    Reconfigured o = (Reconfigured) other;
    return unknownFields().equals(o.unknownFields())
        && conf.equals(o.conf);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field and built from unknown fields and conf
    // with multiplier 37. A result of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conf.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Calling conf(...) on the builder swaps the reference only and leaves this message unchanged.
    builder.conf = conf;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", conf=").append(conf);
    // The single part always begins with ", ", so the replace yields Reconfigured{conf=...} with
    // conf's own text inside.
    return builder.replace(0, 2, "Reconfigured{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Reconfigured, Builder> {
    public Configure conf;

    public Builder() {
    }

    /**
     * 新的配置数据
     */
    public Builder conf(Configure conf) {
      this.conf = conf;
      return this;
    }

    @Override
    public Reconfigured build() {
      // Without conf there is nothing to carry, so a stream lacking tag 1 throws here when decode
      // calls build.
      if (conf == null) {
        throw Internal.missingRequiredFields(conf, "conf");
      }
      return new Reconfigured(conf, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Reconfigured extends ProtoAdapter<Reconfigured> {
    ProtoAdapter_Reconfigured() {
      super(FieldEncoding.LENGTH_DELIMITED, Reconfigured.class);
    }

    @Override
    public int encodedSize(Reconfigured value) {
      // The size is the nested Configure's tagged length-delimited size plus the raw unknown
      // bytes, the same parts encode writes.
      return Configure.ADAPTER.encodedSizeWithTag(1, value.conf)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Reconfigured value) throws IOException {
      Configure.ADAPTER.encodeWithTag(writer, 1, value.conf);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Reconfigured decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A second tag 1 replaces the earlier conf rather than merging into it, so the last
      // occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conf(Configure.ADAPTER.decode(reader)); break;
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
    public Reconfigured redact(Reconfigured value) {
      Builder builder = value.newBuilder();
      // The nested configuration is replaced by its redacted form from Configure.ADAPTER, and
      // unknown fields are then cleared.
      builder.conf = Configure.ADAPTER.redact(builder.conf);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
