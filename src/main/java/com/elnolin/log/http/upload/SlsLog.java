/*
 * Defines protocol buffer messages for a batch of log records. Log holds an unsigned 32-bit time
 * and a list of Content key/value pairs, LogTag holds one key/value pair, and LogGroup holds lists
 * of Log and LogTag plus reserved, topic and source strings. Each type has a Builder that collects
 * values and presence bits; buildPartial copies them into a message, and build additionally
 * rejects a message whose isInitialized check fails. Messages serialize through writeTo and
 * getSerializedSize, and parse through a stream constructor reached via each PARSER. The outer
 * static block must finish before any descriptor or reflective call, because it fills the
 * descriptors and accessor tables those calls read.
 */
package com.elnolin.log.http.upload;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.List;

/**
 * Outer holder for the message classes. Its static block at the end fills the file descriptor and
 * the per-message descriptors and accessor tables that the nested classes read.
 */
public final class SlsLog {

  /**
   * One log record. time is wire field 1 and contents is repeated wire field 2. Bit 0x1 of
   * bitField0_ marks time as present, and isInitialized fails until that bit is set.
   */
  public static final class Log extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    // Use Log.newBuilder() to construct.
    public Log(GeneratedMessageV3.Builder<?> builder) {
      // No field values are set here; Builder.buildPartial writes time_, contents_ and bitField0_
      // into the new object right after this call returns.
      super(builder);
    }
    /**
     * Backs DEFAULT_INSTANCE and is the first step of the parsing constructor, so any field
     * missing from the input reads as time 0 and the shared empty contents list.
     */
    private Log() {
      time_ = 0;
      contents_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads fields until tag 0 (end of input or end of the enclosing length-limited message), or
     * until parseUnknownField returns false on an end-group tag. Unrecognised tags go into
     * unknownFields, so writeTo sends them back out unchanged.
     */
    public Log(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x2 of this local mask records that contents_ has been replaced by a fresh ArrayList
      // during this parse. The first Content therefore allocates the list and later ones append to
      // it. It is separate from the presence mask bitField0_.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, ORed with the wire type. For
          // example, 8 = (1<<3)|0 is the varint time field and 18 = (2<<3)|2 is a length-delimited
          // Content.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The default branch sits before the known cases, but a switch matches by value, so
            // tags 8 and 18 still reach their own cases below.
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // The presence bit is set before the read. If the varint is truncated, the
              // unfinished message attached to the exception therefore has hasTime true and time
              // 0.
              bitField0_ |= 0x00000001;
              // readUInt32 returns a Java int, so wire values above 2^31-1 come back negative. For
              // example, 4294967295 on the wire reads as -1 through getTime.
              time_ = input.readUInt32();
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                contents_ = new java.util.ArrayList<com.elnolin.log.http.upload.SlsLog.Log.Content>();
                mutable_bitField0_ |= 0x00000002;
              }
              // Each Content is parsed by its own PARSER inside a length-limited slice of the
              // stream. A repeated field 2 appends rather than replaces, so two entries on the
              // wire give a list of size 2 in wire order.
              contents_.add(
                  input.readMessage(com.elnolin.log.http.upload.SlsLog.Log.Content.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Both failure paths attach this partly filled object. Builder.mergeFrom can then merge
        // whatever was read before the exception propagates.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // The list is wrapped as unmodifiable only when this parse created it. Otherwise contents_
        // is still the shared empty list from the no-argument constructor.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          contents_ = java.util.Collections.unmodifiableList(contents_);
        }
        // Runs on failure as well, so the unfinished message carries a built unknown-field set
        // that writeTo and equals can use.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor that the outer static block took as message type 0.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SlsLog.logDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table binds the names listed in the outer static block to methods of Log and
      // Log.Builder on first use. Later calls reuse that binding.
      return SlsLog.logFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.elnolin.log.http.upload.SlsLog.Log.class, com.elnolin.log.http.upload.SlsLog.Log.Builder.class);
    }

    /**
     * Reports the library-wide alwaysUseFieldBuilders flag. The builders read the same flag to
     * decide whether nested lists move into a RepeatedFieldBuilderV3 at once.
     */
    public static boolean useFieldBuilders() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Writes time_ directly without setting bit 0x1, so writeTo and getSerializedSize skip the
     * value until storeBitField sets that bit. Values already cached by getSerializedSize,
     * hashCode and isInitialized are not reset, so call this before any of those.
     */
    public static int storeTime(Log log, int time) {
      log.time_ = time;
      return time;
    }

    /**
     * Returns the backing list itself, not a copy. After parsing or building it is usually
     * unmodifiable.
     */
    public static List storedContents(Log log) {
      return log.contents_;
    }

    /**
     * Replaces the list reference without copying. Later changes to the passed list show through
     * getContentsList, writeTo and equals, but not through an already cached size or hash.
     */
    public static List storeContents(Log log, List contents) {
      log.contents_ = contents;
      return contents;
    }

    /**
     * Overwrites the whole presence mask. In Log, only bit 0x1 (time) is read, by hasTime,
     * writeTo, getSerializedSize and isInitialized.
     */
    public static int storeBitField(Log log, int bits) {
      log.bitField0_ = bits;
      return bits;
    }

    public static boolean useContentsFieldBuilders() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Returns the set that writeTo appends after the known fields and that equals and hashCode
     * include.
     */
    public static UnknownFieldSet storedUnknownFields(Log log) {
      return log.unknownFields;
    }

    /**
     * Presence mask of the built message, where bit 0x1 means time is present. The Builder keeps
     * its own mask with an extra list-ownership bit, and buildPartial translates between them.
     */
    public int bitField0_;
    public static final int TIME_FIELD_NUMBER = 1;
    /**
     * Holds the unsigned wire value as a Java int. A value of 0 is ambiguous, so check hasTime
     * before relying on it.
     */
    public int time_;

    public boolean hasTime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getTime() {
      return time_;
    }

    public static final int CONTENTS_FIELD_NUMBER = 2;
    /**
     * Never null after construction. It is the shared empty list by default and an unmodifiable
     * list after parsing.
     */
    public java.util.List<com.elnolin.log.http.upload.SlsLog.Log.Content> contents_;

    public java.util.List<com.elnolin.log.http.upload.SlsLog.Log.Content> getContentsList() {
      return contents_;
    }

    public int getContentsCount() {
      return contents_.size();
    }

    public com.elnolin.log.http.upload.SlsLog.Log.Content getContents(int index) {
      // Throws IndexOutOfBoundsException for any index outside 0 to getContentsCount()-1.
      return contents_.get(index);
    }

    /**
     * -1 means not yet checked, 0 means false and 1 means true. The first isInitialized call
     * stores its answer here and later calls return it directly.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // time is the only scalar this check requires. A Log without it fails build even when every
      // Content is complete.
      if (!hasTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Each Content must have both key and value, so a single incomplete pair fails the whole
      // Log.
      for (int i = 0; i < getContentsCount(); i++) {
        if (!getContents(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order, followed by the unknown fields. An unset time
      // writes nothing at all rather than a zero.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, time_);
      }
      for (int i = 0; i < contents_.size(); i++) {
        output.writeMessage(2, contents_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet. Any other value is the cached total and is
      // returned as is.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Counts the one-byte tag plus the varint. For example, time 300 needs two varint bytes (9
        // significant bits), so this adds 3.
        size += CodedOutputStream
          .computeUInt32Size(1, time_);
      }
      for (int i = 0; i < contents_.size(); i++) {
        // Adds the tag, the length prefix and the Content's own size. For example, a 10-byte
        // Content contributes 1 + 1 + 10 = 12.
        size += CodedOutputStream
          .computeMessageSize(2, contents_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Compares presence as well as value, so a Log with time explicitly set to 0 differs from
      // one with no time. An argument that is not a Log falls back to the superclass comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.elnolin.log.http.upload.SlsLog.Log)) {
        return super.equals(obj);
      }
      com.elnolin.log.http.upload.SlsLog.Log other = (com.elnolin.log.http.upload.SlsLog.Log) obj;

      boolean result = true;
      result = result && (hasTime() == other.hasTime());
      if (hasTime()) {
        result = result && (getTime()
            == other.getTime());
      }
      // List equality compares Content messages pairwise in order, so the same pairs in a
      // different order are not equal.
      result = result && getContentsList()
          .equals(other.getContentsList());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // A stored 0 means the hash has not been computed. A genuine hash of 0 is simply recomputed
      // on every call, with the same result.
      if (memoizedHashCode != 0) return memoizedHashCode;
      // Fields mix in only when present, first the field number and then the value. With time 5
      // and descriptor hash d, the steps give 779+d, then 37*(779+d)+1, then 53 times that plus 5.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasTime()) {
        hash = (37 * hash) + TIME_FIELD_NUMBER;
        hash = (53 * hash) + getTime();
      }
      if (getContentsCount() > 0) {
        hash = (37 * hash) + CONTENTS_FIELD_NUMBER;
        hash = (53 * hash) + getContentsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.Log.Builder newBuilderForType() {
      return newBuilder();
    }
    public static com.elnolin.log.http.upload.SlsLog.Log.Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder returns a fresh empty Builder without merging anything.
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.Log.Builder toBuilder() {
      // Any other instance is merged into a new Builder. The copy shares this message's immutable
      // contents list until a Content is added.
      return this == DEFAULT_INSTANCE
          ? new com.elnolin.log.http.upload.SlsLog.Log.Builder() : new com.elnolin.log.http.upload.SlsLog.Log.Builder().mergeLog(this);
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.Log.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // Creates a Builder attached to a parent builder. Edits made while this Log is a nested
      // field are then reported upward through onChanged.
      com.elnolin.log.http.upload.SlsLog.Log.Builder builder = new com.elnolin.log.http.upload.SlsLog.Log.Builder(parent);
      return builder;
    }
    /**
     * Mutable staging area for a Log. Its bitField0_ uses 0x1 for time set and 0x2 for contents_
     * being a private ArrayList that may be changed in place. Once contentsBuilder_ exists it owns
     * the entries and contents_ is null.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SlsLog.logFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.elnolin.log.http.upload.SlsLog.Log.class, com.elnolin.log.http.upload.SlsLog.Log.Builder.class);
      }

      public Builder() {
        // Moves the list into its list builder at once only when the library flag forces field
        // builders. Otherwise the plain list path is used until getContentsFieldBuilder is called.
        maybeForceBuilderInitialization();
      }

      public Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getContentsFieldBuilder();
        }
      }
      /**
       * These overrides only narrow the return type to Builder; the behaviour is the superclass's.
       */
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public final Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
      @Override
      public final Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return SlsLog.logDescriptor;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.Log getDefaultInstanceForType() {
        return com.elnolin.log.http.upload.SlsLog.Log.getDefaultInstance();
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.Log buildPartial() {
        com.elnolin.log.http.upload.SlsLog.Log result = new com.elnolin.log.http.upload.SlsLog.Log(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.time_ = time_;
        if (contentsBuilder_ == null) {
          // An owned list is frozen and handed over, and ownership bit 0x2 is cleared. A later
          // addContents then copies the list instead of changing the built Log.
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            contents_ = java.util.Collections.unmodifiableList(contents_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.contents_ = contents_;
        } else {
          // The list builder produces its own immutable list for the message and keeps its element
          // builders.
          result.contents_ = contentsBuilder_.build();
        }
        // The result mask never carries bit 0x2, because that bit only means list ownership inside
        // the builder.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.Log build() {
        com.elnolin.log.http.upload.SlsLog.Log result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.Log.Builder mergeFrom(Message other) {
        if (other instanceof com.elnolin.log.http.upload.SlsLog.Log) {
          return mergeLog((com.elnolin.log.http.upload.SlsLog.Log)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public com.elnolin.log.http.upload.SlsLog.Log.Builder mergeLog(com.elnolin.log.http.upload.SlsLog.Log other) {
        // Merging the default instance changes nothing. A set time overwrites the current one,
        // while contents are appended and never replaced.
        if (other == com.elnolin.log.http.upload.SlsLog.Log.getDefaultInstance()) return this;
        if (other.hasTime()) {
          setTime(other.getTime());
        }
        if (contentsBuilder_ == null) {
          if (!other.contents_.isEmpty()) {
            // When this builder has no entries, it adopts the other message's immutable list by
            // reference and marks it as not owned. Nothing is copied until the next add.
            if (contents_.isEmpty()) {
              contents_ = other.contents_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // Otherwise the current list is made private first, so the other message's list is
              // never modified. For example, 2 existing entries plus 3 merged give 5 entries in
              // that order.
              ensureContentsIsMutable();
              contents_.addAll(other.contents_);
            }
            onChanged();
          }
        } else {
          if (!other.contents_.isEmpty()) {
            // An empty list builder is discarded so the other list can be adopted by reference. It
            // is recreated only when the library flag forces field builders.
            if (contentsBuilder_.isEmpty()) {
              contentsBuilder_.dispose();
              contentsBuilder_ = null;
              contents_ = other.contents_;
              bitField0_ = (bitField0_ & ~0x00000002);
              contentsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getContentsFieldBuilder() : null;
            } else {
              contentsBuilder_.addAllMessages(other.contents_);
            }
          }
        }
        // Unknown fields from other are merged into this builder's set rather than replacing it.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parses one Log from the stream and merges it. On a parse error, the part read so far is
       * still merged in the finally block before the exception leaves.
       */
      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.elnolin.log.http.upload.SlsLog.Log parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.elnolin.log.http.upload.SlsLog.Log) e.getUnfinishedMessage();
          // When the failure came from the stream itself rather than from malformed bytes, the
          // underlying IOException is rethrown.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLog(parsedMessage);
          }
        }
        return this;
      }
      public int bitField0_;

      public int time_ ;

      /**
       * Accepts any int, including negatives, which stand for unsigned values above 2^31-1 on the
       * wire. It also marks time as present.
       */
      public Builder setTime(int value) {
        bitField0_ |= 0x00000001;
        time_ = value;
        onChanged();
        return this;
      }

      public java.util.List<com.elnolin.log.http.upload.SlsLog.Log.Content> contents_ =
        java.util.Collections.emptyList();
      /**
       * The first change copies the current list into a new ArrayList and sets bit 0x2. While that
       * bit is set, later calls do nothing. It is only reached on paths where contentsBuilder_ is
       * null, since contents_ is null once the list builder exists.
       */
      public final void ensureContentsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          contents_ = new java.util.ArrayList<com.elnolin.log.http.upload.SlsLog.Log.Content>(contents_);
          bitField0_ |= 0x00000002;
         }
      }

      public RepeatedFieldBuilderV3<
          com.elnolin.log.http.upload.SlsLog.Log.Content, com.elnolin.log.http.upload.SlsLog.Log.Content.Builder, MessageOrBuilder> contentsBuilder_;

      /**
       * The first call moves the list into a RepeatedFieldBuilderV3 and tells it whether the list
       * is already private, so it knows whether it may change the list in place. contents_ is then
       * set to null, and all later list access goes through contentsBuilder_.
       */
      public final RepeatedFieldBuilderV3<
          com.elnolin.log.http.upload.SlsLog.Log.Content, com.elnolin.log.http.upload.SlsLog.Log.Content.Builder, MessageOrBuilder>
          getContentsFieldBuilder() {
        if (contentsBuilder_ == null) {
          contentsBuilder_ = new RepeatedFieldBuilderV3<
              com.elnolin.log.http.upload.SlsLog.Log.Content, com.elnolin.log.http.upload.SlsLog.Log.Content.Builder, MessageOrBuilder>(
                  contents_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          contents_ = null;
        }
        return contentsBuilder_;
      }

      /**
       * On the plain list path, a null Content is rejected before the list is touched. A shared
       * list is copied first, so any built Log that shares it stays unchanged.
       */
      public Builder addContents(
          com.elnolin.log.http.upload.SlsLog.Log.Content value) {
        if (contentsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContentsIsMutable();
          contents_.add(value);
          onChanged();
        } else {
          contentsBuilder_.addMessage(value);
        }
        return this;
      }

    }

    /**
     * Shared empty Log built with the private constructor. newBuilder, toBuilder and mergeLog
     * compare against it by identity.
     */
    public static final com.elnolin.log.http.upload.SlsLog.Log DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.elnolin.log.http.upload.SlsLog.Log();
    }

    public static com.elnolin.log.http.upload.SlsLog.Log getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parse goes through the stream constructor. AbstractParser supplies the byte-array and
     * stream entry points, and its non-partial methods also apply the isInitialized check.
     */
    @Deprecated
    public static final com.google.protobuf.Parser<Log>
        PARSER = new com.google.protobuf.AbstractParser<Log>() {
      @Override
      public Log
          parsePartialFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new Log(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<Log> getParserForType() {
      return PARSER;
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.Log getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * One key/value pair inside a Log, using fields 1 and 2. Both strings are stored as Object,
     * holding either the raw ByteString from parsing or a decoded String.
     */
    public static final class Content extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
      // Use Content.newBuilder() to construct.
      public Content(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      private Content() {
        // Both fields default to the empty string and count as absent until their presence bits
        // are set.
        key_ = "";
        value_ = "";
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Uses the same loop as Log's constructor. Tag 10 is field 1 and tag 18 is field 2, both
       * length-delimited. The strings are stored as raw bytes and decoded only when a getter asks.
       */
      public Content(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                ByteString bs = input.readBytes();
                // A repeated key on the wire overwrites the earlier one, so the last occurrence
                // wins.
                bitField0_ |= 0x00000001;
                key_ = bs;
                break;
              }
              case 18: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000002;
                value_ = bs;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // There are no lists to freeze, so only the unknown fields need finishing here.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return SlsLog.contentDescriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SlsLog.contentFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.elnolin.log.http.upload.SlsLog.Log.Content.class, com.elnolin.log.http.upload.SlsLog.Log.Content.Builder.class);
      }

      /**
       * Bit 0x1 marks the key present and bit 0x2 the value. hasKey, hasValue, writeTo,
       * getSerializedSize and isInitialized all read this mask.
       */
      public static int storeBitField(Content content, int bits) {
        content.bitField0_ = bits;
        return bits;
      }

      public static UnknownFieldSet storedUnknownFields(Content content) {
        return content.unknownFields;
      }

      public static boolean useFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      /**
       * Returns the stored Object, which is a ByteString or a String depending on whether getKey
       * has already decoded it.
       */
      public static Object storedKey(Content content) {
        return content.key_;
      }

      /**
       * The stored value must be a String or a ByteString, because getKey and writeTo cast to one
       * of the two. The presence bit is not changed.
       */
      public static Object storeKey(Content content, Object key) {
        content.key_ = key;
        return key;
      }

      public static Object storedValue(Content content) {
        return content.value_;
      }

      public static Object storeValue(Content content, Object value) {
        content.value_ = value;
        return value;
      }

      public int bitField0_;
      public static final int KEY_FIELD_NUMBER = 1;
      /**
       * volatile so that a String decoded and stored by getKey on one thread is seen whole by
       * other threads.
       */
      public volatile Object key_;

      public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Decodes UTF-8 on the first call and caches the String only when the bytes are valid.
       * Invalid bytes are decoded with replacement characters on every call and stay stored raw,
       * so writeTo sends them unchanged.
       */
      public String getKey() {
        Object ref = key_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) key_ = s;
          return s;
        }
      }

      public static final int VALUE_FIELD_NUMBER = 2;
      public volatile Object value_;

      public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      /**
       * Follows the same decode-and-cache rule as getKey.
       */
      public String getValue() {
        Object ref = value_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) value_ = s;
          return s;
        }
      }

      public byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Both key and value must be present. An explicitly set empty string counts as present; an
        // unset field does not.
        if (!hasKey()) {
          memoizedIsInitialized = 0;
          return false;
        }
        if (!hasValue()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // writeString accepts either stored form: a String is encoded as UTF-8 and a ByteString
          // is written as is.
          GeneratedMessageV3.writeString(output, 1, key_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          GeneratedMessageV3.writeString(output, 2, value_);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // Cached after the first call. For example, key "ab" and value "c" give (1+1+2) + (1+1+1)
        // = 7 bytes before unknown fields.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += GeneratedMessageV3.computeStringSize(1, key_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += GeneratedMessageV3.computeStringSize(2, value_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Compares decoded strings, so calling it may cache the decoded forms in both objects.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof com.elnolin.log.http.upload.SlsLog.Log.Content)) {
          return super.equals(obj);
        }
        com.elnolin.log.http.upload.SlsLog.Log.Content other = (com.elnolin.log.http.upload.SlsLog.Log.Content) obj;

        boolean result = true;
        result = result && (hasKey() == other.hasKey());
        if (hasKey()) {
          result = result && getKey()
              .equals(other.getKey());
        }
        result = result && (hasValue() == other.hasValue());
        if (hasValue()) {
          result = result && getValue()
              .equals(other.getValue());
        }
        result = result && unknownFields.equals(other.unknownFields);
        return result;
      }

      @Override
      public int hashCode() {
        // Uses the same scheme as Log.hashCode with string hashes. Key and value mix in only when
        // present.
        if (memoizedHashCode != 0) return memoizedHashCode;
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasKey()) {
          hash = (37 * hash) + KEY_FIELD_NUMBER;
          hash = (53 * hash) + getKey().hashCode();
        }
        if (hasValue()) {
          hash = (37 * hash) + VALUE_FIELD_NUMBER;
          hash = (53 * hash) + getValue().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.Log.Content.Builder newBuilderForType() {
        return newBuilder();
      }
      public static com.elnolin.log.http.upload.SlsLog.Log.Content.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.Log.Content.Builder toBuilder() {
        // Copies through mergeContent, which takes the stored Objects by reference, so a
        // ByteString is not decoded along the way.
        return this == DEFAULT_INSTANCE
            ? new com.elnolin.log.http.upload.SlsLog.Log.Content.Builder() : new com.elnolin.log.http.upload.SlsLog.Log.Content.Builder().mergeContent(this);
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.Log.Content.Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        com.elnolin.log.http.upload.SlsLog.Log.Content.Builder builder = new com.elnolin.log.http.upload.SlsLog.Log.Content.Builder(parent);
        return builder;
      }
      /**
       * Keeps key_ and value_ as Object, starting as empty strings. The bit meanings match the
       * message's, so buildPartial copies both bits one for one.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          MessageOrBuilder {

        @Override
        public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return SlsLog.contentFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.elnolin.log.http.upload.SlsLog.Log.Content.class, com.elnolin.log.http.upload.SlsLog.Log.Content.Builder.class);
        }

        public Builder() {
          maybeForceBuilderInitialization();
        }

        public Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        // Content has no nested field builders; only the flag is read.
        public final void maybeForceBuilderInitialization() {
          Content.useFieldBuilders();
        }

        @Override
        public Builder clone() {
          return super.clone();
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.setField(field, value);
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.addRepeatedField(field, value);
        }
        @Override
        public final Builder setUnknownFields(
            UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }
        @Override
        public final Builder mergeUnknownFields(
            UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
          return SlsLog.contentDescriptor;
        }

        @Override
        public com.elnolin.log.http.upload.SlsLog.Log.Content getDefaultInstanceForType() {
          return com.elnolin.log.http.upload.SlsLog.Log.Content.getDefaultInstance();
        }

        @Override
        public com.elnolin.log.http.upload.SlsLog.Log.Content buildPartial() {
          com.elnolin.log.http.upload.SlsLog.Log.Content result = new com.elnolin.log.http.upload.SlsLog.Log.Content(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.key_ = key_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.value_ = value_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        @Override
        public com.elnolin.log.http.upload.SlsLog.Log.Content build() {
          com.elnolin.log.http.upload.SlsLog.Log.Content result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public com.elnolin.log.http.upload.SlsLog.Log.Content.Builder mergeFrom(Message other) {
          if (other instanceof com.elnolin.log.http.upload.SlsLog.Log.Content) {
            return mergeContent((com.elnolin.log.http.upload.SlsLog.Log.Content)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public com.elnolin.log.http.upload.SlsLog.Log.Content.Builder mergeContent(com.elnolin.log.http.upload.SlsLog.Log.Content other) {
          // Set fields of other overwrite this builder's values. Unset ones leave the current
          // values and bits alone.
          if (other == com.elnolin.log.http.upload.SlsLog.Log.Content.getDefaultInstance()) return this;
          if (other.hasKey()) {
            bitField0_ |= 0x00000001;
            key_ = other.key_;
            onChanged();
          }
          if (other.hasValue()) {
            bitField0_ |= 0x00000002;
            value_ = other.value_;
            onChanged();
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
          com.elnolin.log.http.upload.SlsLog.Log.Content parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (com.elnolin.log.http.upload.SlsLog.Log.Content) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeContent(parsedMessage);
            }
          }
          return this;
        }
        public int bitField0_;

        public Object key_ = "";

        /**
         * Rejects null. The empty string is allowed and still marks the key present.
         */
        public Builder setKey(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          key_ = value;
          onChanged();
          return this;
        }

        public Object value_ = "";

        /**
         * Rejects null. Any other string, including the empty one, marks the value present.
         */
        public Builder setValue(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          value_ = value;
          onChanged();
          return this;
        }

      }

      /**
       * Empty Content that toBuilder and mergeContent compare against by identity.
       */
      public static final com.elnolin.log.http.upload.SlsLog.Log.Content DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new com.elnolin.log.http.upload.SlsLog.Log.Content();
      }

      public static com.elnolin.log.http.upload.SlsLog.Log.Content getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * The Log parsing constructor reads each field-2 entry through this parser.
       */
      @Deprecated
      public static final com.google.protobuf.Parser<Content>
          PARSER = new com.google.protobuf.AbstractParser<Content>() {
        @Override
        public Content
            parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
          return new Content(input, extensionRegistry);
        }
      };

      @Override
      public com.google.protobuf.Parser<Content> getParserForType() {
        return PARSER;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.Log.Content getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

  }

  /**
   * Top-level key/value message with the same layout, presence bits and lazy decoding as Content,
   * but with its own descriptor. LogGroup uses it for field 6.
   */
  public static final class LogTag extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    // Use LogTag.newBuilder() to construct.
    public LogTag(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private LogTag() {
      key_ = "";
      value_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags 10 and 18 are fields 1 and 2. Anything else is kept in unknownFields, and a zero tag
     * ends the loop.
     */
    public LogTag(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              key_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              value_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SlsLog.logTagDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SlsLog.logTagFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.elnolin.log.http.upload.SlsLog.LogTag.class, com.elnolin.log.http.upload.SlsLog.LogTag.Builder.class);
    }

    public static boolean useFieldBuilders() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * As with Content, the stored Object is a raw ByteString until getKey caches a decoded String.
     */
    public static Object storedKey(LogTag tag) {
      return tag.key_;
    }

    /**
     * Only String or ByteString values work with getKey and writeTo. The presence bit must be set
     * separately through storeBitField.
     */
    public static Object storeKey(LogTag tag, Object key) {
      tag.key_ = key;
      return key;
    }

    public static Object storedValue(LogTag tag) {
      return tag.value_;
    }

    public static Object storeValue(LogTag tag, Object value) {
      tag.value_ = value;
      return value;
    }

    /**
     * Bit 0x1 marks the key and bit 0x2 the value. Other bits are ignored by every reader in this
     * class.
     */
    public static int storeBitField(LogTag tag, int bits) {
      tag.bitField0_ = bits;
      return bits;
    }

    public static UnknownFieldSet storedUnknownFields(LogTag tag) {
      return tag.unknownFields;
    }

    public int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    public volatile Object key_;

    public boolean hasKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes lazily and caches only valid UTF-8, the same as Content.getKey.
     */
    public String getKey() {
      Object ref = key_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) key_ = s;
        return s;
      }
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    public volatile Object value_;

    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getValue() {
      Object ref = value_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) value_ = s;
        return s;
      }
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // LogGroup.isInitialized calls this for each tag, so a tag missing its value makes build on
      // the whole group throw.
      if (!hasKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasValue()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        GeneratedMessageV3.writeString(output, 1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        GeneratedMessageV3.writeString(output, 2, value_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Each string adds its tag, length varint and UTF-8 bytes. The total is cached after the
      // first call.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += GeneratedMessageV3.computeStringSize(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += GeneratedMessageV3.computeStringSize(2, value_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.elnolin.log.http.upload.SlsLog.LogTag)) {
        return super.equals(obj);
      }
      com.elnolin.log.http.upload.SlsLog.LogTag other = (com.elnolin.log.http.upload.SlsLog.LogTag) obj;

      // Presence must match on both sides before values are compared, so an unset key never equals
      // a key set to the empty string.
      boolean result = true;
      result = result && (hasKey() == other.hasKey());
      if (hasKey()) {
        result = result && getKey()
            .equals(other.getKey());
      }
      result = result && (hasValue() == other.hasValue());
      if (hasValue()) {
        result = result && getValue()
            .equals(other.getValue());
      }
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) return memoizedHashCode;
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasKey()) {
        hash = (37 * hash) + KEY_FIELD_NUMBER;
        hash = (53 * hash) + getKey().hashCode();
      }
      if (hasValue()) {
        hash = (37 * hash) + VALUE_FIELD_NUMBER;
        hash = (53 * hash) + getValue().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.LogTag.Builder newBuilderForType() {
      return newBuilder();
    }
    public static com.elnolin.log.http.upload.SlsLog.LogTag.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.LogTag.Builder toBuilder() {
      // Non-default instances are copied through mergeLogTag, sharing the stored string objects.
      return this == DEFAULT_INSTANCE
          ? new com.elnolin.log.http.upload.SlsLog.LogTag.Builder() : new com.elnolin.log.http.upload.SlsLog.LogTag.Builder().mergeLogTag(this);
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.LogTag.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      com.elnolin.log.http.upload.SlsLog.LogTag.Builder builder = new com.elnolin.log.http.upload.SlsLog.LogTag.Builder(parent);
      return builder;
    }
    /**
     * Builder mask: 0x1 means key set and 0x2 means value set, the same as the message, so no
     * translation is needed.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SlsLog.logTagFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.elnolin.log.http.upload.SlsLog.LogTag.class, com.elnolin.log.http.upload.SlsLog.LogTag.Builder.class);
      }

      public Builder() {
        maybeForceBuilderInitialization();
      }

      public Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      // LogTag has no nested field builders; only the flag is read.
      public final void maybeForceBuilderInitialization() {
        LogTag.useFieldBuilders();
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public final Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
      @Override
      public final Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return SlsLog.logTagDescriptor;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.LogTag getDefaultInstanceForType() {
        return com.elnolin.log.http.upload.SlsLog.LogTag.getDefaultInstance();
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.LogTag buildPartial() {
        // Copies both stored objects and both bits unchanged. build then adds the completeness
        // check.
        com.elnolin.log.http.upload.SlsLog.LogTag result = new com.elnolin.log.http.upload.SlsLog.LogTag(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.key_ = key_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.LogTag build() {
        com.elnolin.log.http.upload.SlsLog.LogTag result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.LogTag.Builder mergeFrom(Message other) {
        if (other instanceof com.elnolin.log.http.upload.SlsLog.LogTag) {
          return mergeLogTag((com.elnolin.log.http.upload.SlsLog.LogTag)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public com.elnolin.log.http.upload.SlsLog.LogTag.Builder mergeLogTag(com.elnolin.log.http.upload.SlsLog.LogTag other) {
        // Set fields of other overwrite; unset ones are ignored. Merging the default instance
        // returns at once.
        if (other == com.elnolin.log.http.upload.SlsLog.LogTag.getDefaultInstance()) return this;
        if (other.hasKey()) {
          bitField0_ |= 0x00000001;
          key_ = other.key_;
          onChanged();
        }
        if (other.hasValue()) {
          bitField0_ |= 0x00000002;
          value_ = other.value_;
          onChanged();
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A partial tag read before a parse error is still merged into this builder.
        com.elnolin.log.http.upload.SlsLog.LogTag parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.elnolin.log.http.upload.SlsLog.LogTag) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLogTag(parsedMessage);
          }
        }
        return this;
      }
      public int bitField0_;

      public Object key_ = "";

      /**
       * Rejects null and marks the key present.
       */
      public Builder setKey(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        key_ = value;
        onChanged();
        return this;
      }

      public Object value_ = "";

      /**
       * Rejects null and marks the value present.
       */
      public Builder setValue(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        value_ = value;
        onChanged();
        return this;
      }

    }

    /**
     * Empty LogTag compared by identity in toBuilder and mergeLogTag.
     */
    public static final com.elnolin.log.http.upload.SlsLog.LogTag DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.elnolin.log.http.upload.SlsLog.LogTag();
    }

    public static com.elnolin.log.http.upload.SlsLog.LogTag getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The LogGroup parsing constructor reads each field-6 entry through this parser.
     */
    @Deprecated
    public static final com.google.protobuf.Parser<LogTag>
        PARSER = new com.google.protobuf.AbstractParser<LogTag>() {
      @Override
      public LogTag
          parsePartialFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new LogTag(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<LogTag> getParserForType() {
      return PARSER;
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.LogTag getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * The top-level batch: repeated Log at field 1, strings reserved, topic and source at fields 2,
   * 3 and 4, and repeated LogTag at field 6. A field 5 on the wire has no case of its own, so
   * parsing keeps it among the unknown fields.
   */
  public static final class LogGroup extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    // Use LogGroup.newBuilder() to construct.
    public LogGroup(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Both lists start as the shared empty list, and the three strings as empty and absent.
     */
    private LogGroup() {
      logs_ = java.util.Collections.emptyList();
      reserved_ = "";
      topic_ = "";
      source_ = "";
      logTags_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    public LogGroup(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bits 0x1 and 0x10 mark that logs_ and logTags_ were replaced with fresh ArrayLists during
      // this parse. These values match the builder's list-ownership bits.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Tags 10, 18, 26, 34 and 50 are fields 1, 2, 3, 4 and 6, all with wire type 2. For
          // example, 50 = (6<<3)|2.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                logs_ = new java.util.ArrayList<com.elnolin.log.http.upload.SlsLog.Log>();
                mutable_bitField0_ |= 0x00000001;
              }
              logs_.add(
                  input.readMessage(com.elnolin.log.http.upload.SlsLog.Log.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              // Message presence bits are 0x1 for reserved, 0x2 for topic and 0x4 for source. Each
              // is one position lower than in the builder, which reserves 0x1 for the logs list.
              bitField0_ |= 0x00000001;
              reserved_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              topic_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              source_ = bs;
              break;
            }
            case 50: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                logTags_ = new java.util.ArrayList<com.elnolin.log.http.upload.SlsLog.LogTag>();
                mutable_bitField0_ |= 0x00000010;
              }
              logTags_.add(
                  input.readMessage(com.elnolin.log.http.upload.SlsLog.LogTag.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Only lists created during this parse are wrapped. A list field absent from the input
        // keeps the shared empty list.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          logs_ = java.util.Collections.unmodifiableList(logs_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          logTags_ = java.util.Collections.unmodifiableList(logTags_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SlsLog.logGroupDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SlsLog.logGroupFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.elnolin.log.http.upload.SlsLog.LogGroup.class, com.elnolin.log.http.upload.SlsLog.LogGroup.Builder.class);
    }

    public static boolean useFieldBuilders() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public static List storedLogs(LogGroup group) {
      return group.logs_;
    }

    /**
     * Replaces the reference without copying and without resetting the cached size or hash, so
     * call it before either is computed.
     */
    public static List storeLogs(LogGroup group, List logs) {
      group.logs_ = logs;
      return logs;
    }

    public static Object storedReserved(LogGroup group) {
      return group.reserved_;
    }

    /**
     * The stored value must be a String or a ByteString. hasReserved still depends on bit 0x1,
     * which is set through storeBitField.
     */
    public static Object storeReserved(LogGroup group, Object reserved) {
      group.reserved_ = reserved;
      return reserved;
    }

    public static Object storedTopic(LogGroup group) {
      return group.topic_;
    }

    public static Object storeTopic(LogGroup group, Object topic) {
      group.topic_ = topic;
      return topic;
    }

    public static Object storedSource(LogGroup group) {
      return group.source_;
    }

    public static Object storeSource(LogGroup group, Object source) {
      group.source_ = source;
      return source;
    }

    public static List storedLogTags(LogGroup group) {
      return group.logTags_;
    }

    public static List storeLogTags(LogGroup group, List logTags) {
      group.logTags_ = logTags;
      return logTags;
    }

    /**
     * Bit 0x1 is reserved, 0x2 topic and 0x4 source. The lists have no bits in the message and are
     * written whenever non-empty.
     */
    public static int storeBitField(LogGroup group, int bits) {
      group.bitField0_ = bits;
      return bits;
    }

    public static boolean useLogsFieldBuilders() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean useLogTagsFieldBuilders() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static UnknownFieldSet storedUnknownFields(LogGroup group) {
      return group.unknownFields;
    }

    /**
     * Presence mask of the built group, covering only the three strings.
     */
    public int bitField0_;
    public static final int LOGS_FIELD_NUMBER = 1;
    public java.util.List<com.elnolin.log.http.upload.SlsLog.Log> logs_;

    public java.util.List<com.elnolin.log.http.upload.SlsLog.Log> getLogsList() {
      return logs_;
    }

    public int getLogsCount() {
      return logs_.size();
    }

    public com.elnolin.log.http.upload.SlsLog.Log getLogs(int index) {
      return logs_.get(index);
    }

    public static final int RESERVED_FIELD_NUMBER = 2;
    public volatile Object reserved_;

    public boolean hasReserved() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Uses the same lazy UTF-8 decode as the other string getters; valid text replaces the stored
     * ByteString.
     */
    public String getReserved() {
      Object ref = reserved_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) reserved_ = s;
        return s;
      }
    }

    public static final int TOPIC_FIELD_NUMBER = 3;
    public volatile Object topic_;

    public boolean hasTopic() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getTopic() {
      Object ref = topic_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) topic_ = s;
        return s;
      }
    }

    public static final int SOURCE_FIELD_NUMBER = 4;
    public volatile Object source_;

    public boolean hasSource() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public String getSource() {
      Object ref = source_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) source_ = s;
        return s;
      }
    }

    public static final int LOGTAGS_FIELD_NUMBER = 6;
    public java.util.List<com.elnolin.log.http.upload.SlsLog.LogTag> logTags_;

    public java.util.List<com.elnolin.log.http.upload.SlsLog.LogTag> getLogTagsList() {
      return logTags_;
    }

    public int getLogTagsCount() {
      return logTags_.size();
    }

    public com.elnolin.log.http.upload.SlsLog.LogTag getLogTags(int index) {
      return logTags_.get(index);
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The group has no required fields of its own. It fails only when a Log lacks time or has an
      // incomplete Content, or when a LogTag lacks key or value.
      for (int i = 0; i < getLogsCount(); i++) {
        if (!getLogs(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getLogTagsCount(); i++) {
        if (!getLogTags(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes in field order 1, 2, 3, 4, 6, then the unknown fields. A field 5 kept from parsing
      // therefore comes out after the tags.
      for (int i = 0; i < logs_.size(); i++) {
        output.writeMessage(1, logs_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        GeneratedMessageV3.writeString(output, 2, reserved_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        GeneratedMessageV3.writeString(output, 3, topic_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        GeneratedMessageV3.writeString(output, 4, source_);
      }
      for (int i = 0; i < logTags_.size(); i++) {
        output.writeMessage(6, logTags_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each Log adds its tag, length varint and own size. For example, one 12-byte Log and topic
      // "web" give (1+1+12) + (1+1+3) = 19.
      for (int i = 0; i < logs_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, logs_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += GeneratedMessageV3.computeStringSize(2, reserved_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += GeneratedMessageV3.computeStringSize(3, topic_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += GeneratedMessageV3.computeStringSize(4, source_);
      }
      for (int i = 0; i < logTags_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(6, logTags_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.elnolin.log.http.upload.SlsLog.LogGroup)) {
        return super.equals(obj);
      }
      com.elnolin.log.http.upload.SlsLog.LogGroup other = (com.elnolin.log.http.upload.SlsLog.LogGroup) obj;

      boolean result = true;
      // List equality is element by element, so the same logs in another order make the groups
      // unequal.
      result = result && getLogsList()
          .equals(other.getLogsList());
      result = result && (hasReserved() == other.hasReserved());
      if (hasReserved()) {
        result = result && getReserved()
            .equals(other.getReserved());
      }
      result = result && (hasTopic() == other.hasTopic());
      if (hasTopic()) {
        result = result && getTopic()
            .equals(other.getTopic());
      }
      result = result && (hasSource() == other.hasSource());
      if (hasSource()) {
        result = result && getSource()
            .equals(other.getSource());
      }
      result = result && getLogTagsList()
          .equals(other.getLogTagsList());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) return memoizedHashCode;
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // A list mixes in only when non-empty, so an empty list and the default list hash the same,
      // which agrees with equals.
      if (getLogsCount() > 0) {
        hash = (37 * hash) + LOGS_FIELD_NUMBER;
        hash = (53 * hash) + getLogsList().hashCode();
      }
      if (hasReserved()) {
        hash = (37 * hash) + RESERVED_FIELD_NUMBER;
        hash = (53 * hash) + getReserved().hashCode();
      }
      if (hasTopic()) {
        hash = (37 * hash) + TOPIC_FIELD_NUMBER;
        hash = (53 * hash) + getTopic().hashCode();
      }
      if (hasSource()) {
        hash = (37 * hash) + SOURCE_FIELD_NUMBER;
        hash = (53 * hash) + getSource().hashCode();
      }
      if (getLogTagsCount() > 0) {
        hash = (37 * hash) + LOGTAGS_FIELD_NUMBER;
        hash = (53 * hash) + getLogTagsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.LogGroup.Builder newBuilderForType() {
      return newBuilder();
    }
    public static com.elnolin.log.http.upload.SlsLog.LogGroup.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.LogGroup.Builder toBuilder() {
      // Non-default instances are merged into a fresh Builder. Both lists are adopted by reference
      // until something is added.
      return this == DEFAULT_INSTANCE
          ? new com.elnolin.log.http.upload.SlsLog.LogGroup.Builder() : new com.elnolin.log.http.upload.SlsLog.LogGroup.Builder().mergeLogGroup(this);
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.LogGroup.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      com.elnolin.log.http.upload.SlsLog.LogGroup.Builder builder = new com.elnolin.log.http.upload.SlsLog.LogGroup.Builder(parent);
      return builder;
    }
    /**
     * Builder mask: 0x1 means logs_ is owned and mutable, 0x2 reserved set, 0x4 topic set, 0x8
     * source set and 0x10 logTags_ owned and mutable. Each list is held either directly or inside
     * its RepeatedFieldBuilderV3, never both.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SlsLog.logGroupFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.elnolin.log.http.upload.SlsLog.LogGroup.class, com.elnolin.log.http.upload.SlsLog.LogGroup.Builder.class);
      }

      public Builder() {
        maybeForceBuilderInitialization();
      }

      public Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag forces field builders, both lists move into their list builders at
       * once, and logs_ and logTags_ become null from then on.
       */
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getLogsFieldBuilder();
          getLogTagsFieldBuilder();
        }
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public final Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
      @Override
      public final Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return SlsLog.logGroupDescriptor;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.LogGroup getDefaultInstanceForType() {
        return com.elnolin.log.http.upload.SlsLog.LogGroup.getDefaultInstance();
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.LogGroup buildPartial() {
        // Shifts the string bits down by one position. For example, builder bits 0x0C (topic and
        // source set) become message bits 0x06.
        com.elnolin.log.http.upload.SlsLog.LogGroup result = new com.elnolin.log.http.upload.SlsLog.LogGroup(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (logsBuilder_ == null) {
          // An owned list is frozen and its ownership cleared, so later addLogs calls on this
          // builder copy it and cannot change the built group.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            logs_ = java.util.Collections.unmodifiableList(logs_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.logs_ = logs_;
        } else {
          result.logs_ = logsBuilder_.build();
        }
        // Builder bit 0x2 is set by mergeLogGroup when the merged message carries reserved; no
        // setter below touches it.
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000001;
        }
        result.reserved_ = reserved_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.topic_ = topic_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.source_ = source_;
        if (logTagsBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            logTags_ = java.util.Collections.unmodifiableList(logTags_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.logTags_ = logTags_;
        } else {
          result.logTags_ = logTagsBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.LogGroup build() {
        // Fails when any nested Log or LogTag is incomplete. The group itself needs no field to be
        // set.
        com.elnolin.log.http.upload.SlsLog.LogGroup result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public com.elnolin.log.http.upload.SlsLog.LogGroup.Builder mergeFrom(Message other) {
        if (other instanceof com.elnolin.log.http.upload.SlsLog.LogGroup) {
          return mergeLogGroup((com.elnolin.log.http.upload.SlsLog.LogGroup)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public com.elnolin.log.http.upload.SlsLog.LogGroup.Builder mergeLogGroup(com.elnolin.log.http.upload.SlsLog.LogGroup other) {
        // Lists are appended, adopting the other message's list by reference when this one is
        // empty. Set strings overwrite the current values, and unset ones leave them alone.
        if (other == com.elnolin.log.http.upload.SlsLog.LogGroup.getDefaultInstance()) return this;
        if (logsBuilder_ == null) {
          if (!other.logs_.isEmpty()) {
            if (logs_.isEmpty()) {
              logs_ = other.logs_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureLogsIsMutable();
              logs_.addAll(other.logs_);
            }
            onChanged();
          }
        } else {
          if (!other.logs_.isEmpty()) {
            if (logsBuilder_.isEmpty()) {
              logsBuilder_.dispose();
              logsBuilder_ = null;
              logs_ = other.logs_;
              bitField0_ = (bitField0_ & ~0x00000001);
              logsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getLogsFieldBuilder() : null;
            } else {
              logsBuilder_.addAllMessages(other.logs_);
            }
          }
        }
        if (other.hasReserved()) {
          // In the builder, bit 0x2 stands for reserved, one position above message bit 0x1 read
          // by hasReserved.
          bitField0_ |= 0x00000002;
          reserved_ = other.reserved_;
          onChanged();
        }
        if (other.hasTopic()) {
          bitField0_ |= 0x00000004;
          topic_ = other.topic_;
          onChanged();
        }
        if (other.hasSource()) {
          bitField0_ |= 0x00000008;
          source_ = other.source_;
          onChanged();
        }
        if (logTagsBuilder_ == null) {
          if (!other.logTags_.isEmpty()) {
            if (logTags_.isEmpty()) {
              logTags_ = other.logTags_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureLogTagsIsMutable();
              logTags_.addAll(other.logTags_);
            }
            onChanged();
          }
        } else {
          if (!other.logTags_.isEmpty()) {
            if (logTagsBuilder_.isEmpty()) {
              logTagsBuilder_.dispose();
              logTagsBuilder_ = null;
              logTags_ = other.logTags_;
              bitField0_ = (bitField0_ & ~0x00000010);
              logTagsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getLogTagsFieldBuilder() : null;
            } else {
              logTagsBuilder_.addAllMessages(other.logTags_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A partially parsed group is merged before the exception propagates. The lists read so
        // far are therefore appended to this builder.
        com.elnolin.log.http.upload.SlsLog.LogGroup parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.elnolin.log.http.upload.SlsLog.LogGroup) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLogGroup(parsedMessage);
          }
        }
        return this;
      }
      public int bitField0_;

      public java.util.List<com.elnolin.log.http.upload.SlsLog.Log> logs_ =
        java.util.Collections.emptyList();
      /**
       * Copies the list into a private ArrayList on the first change and sets bit 0x1. It is only
       * used while logsBuilder_ is null.
       */
      public final void ensureLogsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          logs_ = new java.util.ArrayList<com.elnolin.log.http.upload.SlsLog.Log>(logs_);
          bitField0_ |= 0x00000001;
         }
      }

      public RepeatedFieldBuilderV3<
          com.elnolin.log.http.upload.SlsLog.Log, com.elnolin.log.http.upload.SlsLog.Log.Builder, MessageOrBuilder> logsBuilder_;

      /**
       * Hands the list to a RepeatedFieldBuilderV3 together with its ownership flag, then sets
       * logs_ to null. After that, all access goes through logsBuilder_.
       */
      public final RepeatedFieldBuilderV3<
          com.elnolin.log.http.upload.SlsLog.Log, com.elnolin.log.http.upload.SlsLog.Log.Builder, MessageOrBuilder>
          getLogsFieldBuilder() {
        if (logsBuilder_ == null) {
          logsBuilder_ = new RepeatedFieldBuilderV3<
              com.elnolin.log.http.upload.SlsLog.Log, com.elnolin.log.http.upload.SlsLog.Log.Builder, MessageOrBuilder>(
                  logs_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          logs_ = null;
        }
        return logsBuilder_;
      }

      /**
       * Stores the Log as given. Whether it is complete is only checked when build calls
       * isInitialized on the group.
       */
      public Builder addLogs(
          com.elnolin.log.http.upload.SlsLog.Log value) {
        if (logsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLogsIsMutable();
          logs_.add(value);
          onChanged();
        } else {
          logsBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * No setter exists for this field in the builder; mergeLogGroup is the only method here that
       * changes it.
       */
      public Object reserved_ = "";

      public Object topic_ = "";

      /**
       * Rejects null and sets builder bit 0x4, which buildPartial turns into message bit 0x2.
       */
      public Builder setTopic(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        topic_ = value;
        onChanged();
        return this;
      }

      public Object source_ = "";

      /**
       * Rejects null and sets builder bit 0x8, which buildPartial turns into message bit 0x4.
       */
      public Builder setSource(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        source_ = value;
        onChanged();
        return this;
      }

      public java.util.List<com.elnolin.log.http.upload.SlsLog.LogTag> logTags_ =
        java.util.Collections.emptyList();
      /**
       * Copies the tag list into a private ArrayList on the first change and sets bit 0x10. It is
       * only used while logTagsBuilder_ is null.
       */
      public final void ensureLogTagsIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          logTags_ = new java.util.ArrayList<com.elnolin.log.http.upload.SlsLog.LogTag>(logTags_);
          bitField0_ |= 0x00000010;
         }
      }

      public RepeatedFieldBuilderV3<
          com.elnolin.log.http.upload.SlsLog.LogTag, com.elnolin.log.http.upload.SlsLog.LogTag.Builder, MessageOrBuilder> logTagsBuilder_;

      /**
       * Moves the tag list into its list builder together with its ownership flag, after which
       * logTags_ is null.
       */
      public final RepeatedFieldBuilderV3<
          com.elnolin.log.http.upload.SlsLog.LogTag, com.elnolin.log.http.upload.SlsLog.LogTag.Builder, MessageOrBuilder>
          getLogTagsFieldBuilder() {
        if (logTagsBuilder_ == null) {
          logTagsBuilder_ = new RepeatedFieldBuilderV3<
              com.elnolin.log.http.upload.SlsLog.LogTag, com.elnolin.log.http.upload.SlsLog.LogTag.Builder, MessageOrBuilder>(
                  logTags_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          logTags_ = null;
        }
        return logTagsBuilder_;
      }

      /**
       * On the plain path it rejects null and copies a shared list before appending.
       */
      public Builder addLogTags(
          com.elnolin.log.http.upload.SlsLog.LogTag value) {
        if (logTagsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLogTagsIsMutable();
          logTags_.add(value);
          onChanged();
        } else {
          logTagsBuilder_.addMessage(value);
        }
        return this;
      }

    }

    /**
     * Empty group compared by identity in toBuilder and mergeLogGroup.
     */
    public static final com.elnolin.log.http.upload.SlsLog.LogGroup DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.elnolin.log.http.upload.SlsLog.LogGroup();
    }

    public static com.elnolin.log.http.upload.SlsLog.LogGroup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Entry point for reading a whole serialized group. The non-partial parse methods of
     * AbstractParser reject a result whose isInitialized is false.
     */
    @Deprecated
    public static final com.google.protobuf.Parser<LogGroup>
        PARSER = new com.google.protobuf.AbstractParser<LogGroup>() {
      @Override
      public LogGroup
          parsePartialFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new LogGroup(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<LogGroup> getParserForType() {
      return PARSER;
    }

    @Override
    public com.elnolin.log.http.upload.SlsLog.LogGroup getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }


  /**
   * The static block below fills these once, in the order Log, Content, LogTag, LogGroup and then
   * the list type. Each message's getDescriptor and accessor table read them.
   */
  public static final Descriptors.Descriptor
    logDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable logFieldAccessorTable;


  public static final Descriptors.Descriptor
    contentDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable contentFieldAccessorTable;


  public static final Descriptors.Descriptor
    logTagDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable logTagFieldAccessorTable;


  public static final Descriptors.Descriptor
    logGroupDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable logGroupFieldAccessorTable;


  public static final Descriptors.Descriptor
    logGroupListDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable logGroupListFieldAccessorTable;


  public static Descriptors.Descriptor getLogDescriptor() {
    return logDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLogFieldAccessorTable() {
    return logFieldAccessorTable;
  }

  public static Descriptors.Descriptor getContentDescriptor() {
    return contentDescriptor;
  }

  public static Descriptors.Descriptor getLogTagDescriptor() {
    return logTagDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLogTagFieldAccessorTable() {
    return logTagFieldAccessorTable;
  }

  public static GeneratedMessageV3.FieldAccessorTable getContentFieldAccessorTable() {
    return contentFieldAccessorTable;
  }

  public static Descriptors.Descriptor getLogGroupDescriptor() {
    return logGroupDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLogGroupFieldAccessorTable() {
    return logGroupFieldAccessorTable;
  }

  /**
   * Called from the assigner while the file descriptor is being built. It must run before the
   * statements below that read getDescriptor.
   */
  public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor root) {
    descriptor = root;
    return root;
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The file descriptor. It is null until the assigner in the static block stores it.
   */
  public static  Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    // Receives the built file descriptor and stores it through setDescriptor. Returning null
    // supplies no extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            SlsLog.setDescriptor(root);
            return null;
          }
        };
    // The library calls the assigner before this call returns, so descriptor is already set when
    // the next statement runs.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  // The code takes message type 0 as Log, 1 as LogTag, 2 as LogGroup and 3 for the list table, and
  // Content as nested type 0 of Log. These indexes must match the descriptor's order.
  logDescriptor =
    getDescriptor().getMessageTypes().get(0);
  // Each name is a field name in camel case. On first binding, the table looks up the matching
  // get, set, has and similar methods, so renaming an accessor breaks reflective access to that
  // field.
  logFieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
      logDescriptor,
      new String[] { "Time", "Contents", });
  contentDescriptor =
    logDescriptor.getNestedTypes().get(0);
  contentFieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
      contentDescriptor,
      new String[] { "Key", "Value", });
  logTagDescriptor =
    getDescriptor().getMessageTypes().get(1);
  logTagFieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
      logTagDescriptor,
      new String[] { "Key", "Value", });
  logGroupDescriptor =
    getDescriptor().getMessageTypes().get(2);
  logGroupFieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
      logGroupDescriptor,
      new String[] { "Logs", "Reserved", "Topic", "Source", "LogTags", });
  logGroupListDescriptor =
    getDescriptor().getMessageTypes().get(3);
  logGroupListFieldAccessorTable = new
    GeneratedMessageV3.FieldAccessorTable(
      logGroupListDescriptor,
      new String[] { "LogGroupList", });
  }

}
