/*
 * Holds a configuration message with one required group id and four optional settings, and
 * converts it to and from protobuf bytes through the Wire library. Instances are immutable: a
 * Builder collects values, build() insists that default_group is set, and the nested adapter
 * sizes, encodes and decodes messages. Tags the adapter does not recognise are kept as unknown
 * fields, so they survive a decode followed by a re-encode. The static ADAPTER is passed to every
 * instance through the constructor and is the entry point for serialising this type.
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

public final class Configure extends Message<Configure, Configure.Builder> {
  public static final ProtoAdapter<Configure> ADAPTER = new ProtoAdapter_Configure();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ values is used by the code in this file. Decode and build leave an
   * absent optional field null, so callers that need a value must fall back to these constants
   * themselves.
   */
  public static final Integer DEFAULT_DEFAULT_GROUP = 0;

  public static final Integer DEFAULT_LOC_REPORT_PERIOD = 0;

  public static final Boolean DEFAULT_AUDIO_ENABLED = true;

  public static final Integer DEFAULT_CFG_PTT_TIMEOUT = 0;

  public static final Integer DEFAULT_HEART_INTER = 0;

  /**
   * 默认组id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer default_group;

  /**
   * 定位间隔时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer loc_report_period;

  /**
   * 声音是否启动 true or false
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean audio_enabled;

  /**
   * PTT超时时间配置
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer cfg_ptt_timeout;

  /**
   * 心跳包间隔时间
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer heart_inter;

  public Configure(Integer default_group, Integer loc_report_period, Boolean audio_enabled,
      Integer cfg_ptt_timeout, Integer heart_inter) {
    this(default_group, loc_report_period, audio_enabled, cfg_ptt_timeout, heart_inter, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the raw bytes of fields this schema lacks. The adapter writes them back
   * after the known fields when encoding.
   */
  public Configure(Integer default_group, Integer loc_report_period, Boolean audio_enabled,
      Integer cfg_ptt_timeout, Integer heart_inter, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.default_group = default_group;
    this.loc_report_period = loc_report_period;
    this.audio_enabled = audio_enabled;
    this.cfg_ptt_timeout = cfg_ptt_timeout;
    this.heart_inter = heart_inter;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Configure)) return false;
    Configure o = (Configure) other;
    // default_group is dereferenced directly because build() never produces it null. The optional
    // fields go through Internal.equals, which counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && default_group.equals(o.default_group)
        && Internal.equals(loc_report_period, o.loc_report_period)
        && Internal.equals(audio_enabled, o.audio_enabled)
        && Internal.equals(cfg_ptt_timeout, o.cfg_ptt_timeout)
        && Internal.equals(heart_inter, o.heart_inter);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a true hash
    // of 0 is recomputed on each call. Each step multiplies the running value by 37 and adds the
    // next field, with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + default_group.hashCode();
      result = result * 37 + (loc_report_period != null ? loc_report_period.hashCode() : 0);
      result = result * 37 + (audio_enabled != null ? audio_enabled.hashCode() : 0);
      result = result * 37 + (cfg_ptt_timeout != null ? cfg_ptt_timeout.hashCode() : 0);
      result = result * 37 + (heart_inter != null ? heart_inter.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Copies every field and the unknown fields. Calling build() on the untouched builder therefore
   * gives a message equal to this one.
   */
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.default_group = default_group;
    builder.loc_report_period = loc_report_period;
    builder.audio_enabled = audio_enabled;
    builder.cfg_ptt_timeout = cfg_ptt_timeout;
    builder.heart_inter = heart_inter;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // default_group is always appended first, so the string always starts with ", ". The replace
    // below turns those two characters into the class name. For example, default_group 3 and
    // audio_enabled true give "Configure{default_group=3, audio_enabled=true}".
    builder.append(", default_group=").append(default_group);
    if (loc_report_period != null) builder.append(", loc_report_period=").append(loc_report_period);
    if (audio_enabled != null) builder.append(", audio_enabled=").append(audio_enabled);
    if (cfg_ptt_timeout != null) builder.append(", cfg_ptt_timeout=").append(cfg_ptt_timeout);
    if (heart_inter != null) builder.append(", heart_inter=").append(heart_inter);
    return builder.replace(0, 2, "Configure{").append('}').toString();
  }

  private static final class ProtoAdapter_Configure extends ProtoAdapter<Configure> {
    ProtoAdapter_Configure() {
      super(FieldEncoding.LENGTH_DELIMITED, Configure.class);
    }

    @Override
    public int encodedSize(Configure value) {
      // Each field costs a one-byte key plus its varint, and null optional fields cost nothing.
      // For example, default_group 300 takes 1 + 2 = 3 bytes, and audio_enabled true adds 2 more.
      // The null checks here must mirror encode(), or a length prefix written from this size would
      // not match the bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.default_group)
          + (value.loc_report_period != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.loc_report_period) : 0)
          + (value.audio_enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.audio_enabled) : 0)
          + (value.cfg_ptt_timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.cfg_ptt_timeout) : 0)
          + (value.heart_inter != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.heart_inter) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Configure value) throws IOException {
      // Fields are written in tag order, followed by the preserved unknown bytes.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.default_group);
      if (value.loc_report_period != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.loc_report_period);
      if (value.audio_enabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.audio_enabled);
      if (value.cfg_ptt_timeout != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.cfg_ptt_timeout);
      if (value.heart_inter != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.heart_inter);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Configure decode(ProtoReader reader) throws IOException {
      int tag;
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes. A tag that appears twice keeps
      // its last value, because the builder setter simply overwrites.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // UINT32 values arrive in a signed Java Integer, so a wire value above 2147483647 shows
          // up as a negative number.
          case 1: builder.default_group(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.loc_report_period(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.audio_enabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.cfg_ptt_timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.heart_inter(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and stored on the
            // builder, which keeps them in the decoded message.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage with the matching token. Decoding then finishes
      // through build(), which throws if tag 1 never appeared.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Configure redact(Configure value) {
      // Only the unknown fields are dropped here. All five declared fields are copied through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Configure, Builder> {
    public Integer default_group;

    public Integer loc_report_period;

    public Boolean audio_enabled;

    public Integer cfg_ptt_timeout;

    public Integer heart_inter;

    public Builder() {
    }

    /**
     * 默认组id
     */
    public Builder default_group(Integer default_group) {
      this.default_group = default_group;
      return this;
    }

    /**
     * 定位间隔时间
     */
    public Builder loc_report_period(Integer loc_report_period) {
      this.loc_report_period = loc_report_period;
      return this;
    }

    /**
     * 声音是否启动 true or false
     */
    public Builder audio_enabled(Boolean audio_enabled) {
      this.audio_enabled = audio_enabled;
      return this;
    }

    /**
     * PTT超时时间配置
     */
    public Builder cfg_ptt_timeout(Integer cfg_ptt_timeout) {
      this.cfg_ptt_timeout = cfg_ptt_timeout;
      return this;
    }

    /**
     * 心跳包间隔时间
     */
    public Builder heart_inter(Integer heart_inter) {
      this.heart_inter = heart_inter;
      return this;
    }

    @Override
    public Configure build() {
      // Only default_group is checked. The four optional fields may stay null, and the message is
      // still built.
      if (default_group == null) {
        throw Internal.missingRequiredFields(default_group, "default_group");
      }
      return new Configure(default_group, loc_report_period, audio_enabled, cfg_ptt_timeout, heart_inter, super.buildUnknownFields());
    }
  }
}
