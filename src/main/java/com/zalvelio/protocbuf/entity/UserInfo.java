package com.zalvelio.protocbuf.entity;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public  final class UserInfo {
  private static final Descriptors.Descriptor
    internal_static_EP_SetUserInfoPush_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EP_SetUserInfoPush_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_EP_SetUserInfoPull_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EP_SetUserInfoPull_fieldAccessorTable;

  static {
    String[] descriptorData = {
      "\n\017user_info.proto\022\002EP\"\203\001\n\017SetUserInfoPus" +
      "h\022\016\n\006weight\030\001 \001(\r\022\016\n\006height\030\002 \001(\r\022\017\n\007is_" +
      "male\030\003 \001(\010\022\013\n\003age\030\004 \001(\r\022\021\n\tstep_size\030\005 \001" +
      "(\r\022\016\n\006max_hr\030\006 \001(\r\022\017\n\007rest_hr\030\007 \001(\r\"!\n\017S" +
      "etUserInfoPull\022\016\n\006is_suc\030\001 \001(\010B\033\n\031com.ez" +
      "on.protocbuf.entityb\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    internal_static_EP_SetUserInfoPush_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_EP_SetUserInfoPush_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EP_SetUserInfoPush_descriptor,
        new String[] { "Weight", "Height", "IsMale", "Age", "StepSize", "MaxHr", "RestHr", });
    internal_static_EP_SetUserInfoPull_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_EP_SetUserInfoPull_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EP_SetUserInfoPull_descriptor,
        new String[] { "IsSuc", });
  }
  private static Descriptors.FileDescriptor descriptor;

  private UserInfo() {
  	
  }
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }


  /**
   * Protobuf type {@code EP.SetUserInfoPush}
   */
  public  static final class SetUserInfoPush extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:EP.SetUserInfoPush)
      SetUserInfoPushOrBuilder {
    // Use SetUserInfoPush.newBuilder() to construct.
    private SetUserInfoPush(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private SetUserInfoPush() {
      weight_ = 0;
      height_ = 0;
      isMale_ = false;
      age_ = 0;
      stepSize_ = 0;
      maxHr_ = 0;
      restHr_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
    	return UnknownFieldSet.getDefaultInstance();
    }
    private SetUserInfoPush(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              weight_ = input.readUInt32();
              break;
            }
            case 16: {
              height_ = input.readUInt32();
              break;
            }
            case 24: {
              isMale_ = input.readBool();
              break;
            }
            case 32: {
              age_ = input.readUInt32();
              break;
            }
            case 40: {
              stepSize_ = input.readUInt32();
              break;
            }
            case 48: {
              maxHr_ = input.readUInt32();
              break;
            }
            case 56: {
              restHr_ = input.readUInt32();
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
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return UserInfo.internal_static_EP_SetUserInfoPush_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return UserInfo.internal_static_EP_SetUserInfoPush_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SetUserInfoPush.class, Builder.class);
    }

    public static final int WEIGHT_FIELD_NUMBER = 1;
    private int weight_;
    /**
     * <code>uint32 weight = 1;</code>
     */
    public int getWeight() {
      return weight_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 2;
    private int height_;
    /**
     * <code>uint32 height = 2;</code>
     */
    public int getHeight() {
      return height_;
    }

    public static final int IS_MALE_FIELD_NUMBER = 3;
    private boolean isMale_;
    /**
     * <code>bool is_male = 3;</code>
     */
    public boolean getIsMale() {
      return isMale_;
    }

    public static final int AGE_FIELD_NUMBER = 4;
    private int age_;
    /**
     * <code>uint32 age = 4;</code>
     */
    public int getAge() {
      return age_;
    }

    public static final int STEP_SIZE_FIELD_NUMBER = 5;
    private int stepSize_;
    /**
     * <code>uint32 step_size = 5;</code>
     */
    public int getStepSize() {
      return stepSize_;
    }

    public static final int MAX_HR_FIELD_NUMBER = 6;
    private int maxHr_;
    /**
     * <code>uint32 max_hr = 6;</code>
     */
    public int getMaxHr() {
      return maxHr_;
    }

    public static final int REST_HR_FIELD_NUMBER = 7;
    private int restHr_;
    /**
     * <code>uint32 rest_hr = 7;</code>
     */
    public int getRestHr() {
      return restHr_;
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (weight_ != 0) {
        output.writeUInt32(1, weight_);
      }
      if (height_ != 0) {
        output.writeUInt32(2, height_);
      }
      if (isMale_ != false) {
        output.writeBool(3, isMale_);
      }
      if (age_ != 0) {
        output.writeUInt32(4, age_);
      }
      if (stepSize_ != 0) {
        output.writeUInt32(5, stepSize_);
      }
      if (maxHr_ != 0) {
        output.writeUInt32(6, maxHr_);
      }
      if (restHr_ != 0) {
        output.writeUInt32(7, restHr_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (weight_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(1, weight_);
      }
      if (height_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(2, height_);
      }
      if (isMale_ != false) {
        size += CodedOutputStream
          .computeBoolSize(3, isMale_);
      }
      if (age_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(4, age_);
      }
      if (stepSize_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(5, stepSize_);
      }
      if (maxHr_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(6, maxHr_);
      }
      if (restHr_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(7, restHr_);
      }
      memoizedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof SetUserInfoPush)) {
        return super.equals(obj);
      }
      SetUserInfoPush other = (SetUserInfoPush) obj;

      boolean result = true;
      result = result && (getWeight()
          == other.getWeight());
      result = result && (getHeight()
          == other.getHeight());
      result = result && (getIsMale()
          == other.getIsMale());
      result = result && (getAge()
          == other.getAge());
      result = result && (getStepSize()
          == other.getStepSize());
      result = result && (getMaxHr()
          == other.getMaxHr());
      result = result && (getRestHr()
          == other.getRestHr());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + WEIGHT_FIELD_NUMBER;
      hash = (53 * hash) + getWeight();
      hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
      hash = (53 * hash) + getHeight();
      hash = (37 * hash) + IS_MALE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsMale());
      hash = (37 * hash) + AGE_FIELD_NUMBER;
      hash = (53 * hash) + getAge();
      hash = (37 * hash) + STEP_SIZE_FIELD_NUMBER;
      hash = (53 * hash) + getStepSize();
      hash = (37 * hash) + MAX_HR_FIELD_NUMBER;
      hash = (53 * hash) + getMaxHr();
      hash = (37 * hash) + REST_HR_FIELD_NUMBER;
      hash = (53 * hash) + getRestHr();
      hash = (29 * hash) + this.unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static SetUserInfoPush parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SetUserInfoPush parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SetUserInfoPush parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SetUserInfoPush parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SetUserInfoPush parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SetUserInfoPush parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static SetUserInfoPush parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static SetUserInfoPush parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static SetUserInfoPush parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SetUserInfoPush parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SetUserInfoPush prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code EP.SetUserInfoPush}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:EP.SetUserInfoPush)
        SetUserInfoPushOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return UserInfo.internal_static_EP_SetUserInfoPush_descriptor;
      }
  
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return UserInfo.internal_static_EP_SetUserInfoPush_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SetUserInfoPush.class, Builder.class);
      }
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        super.clear();
        weight_ = 0;

        height_ = 0;

        isMale_ = false;

        age_ = 0;

        stepSize_ = 0;

        maxHr_ = 0;

        restHr_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return UserInfo.internal_static_EP_SetUserInfoPush_descriptor;
      }

      @Override
      public SetUserInfoPush getDefaultInstanceForType() {
        return SetUserInfoPush.getDefaultInstance();
      }

      @Override
      public SetUserInfoPush build() {
        SetUserInfoPush result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public SetUserInfoPush buildPartial() {
        SetUserInfoPush result = new SetUserInfoPush(this);
        result.weight_ = weight_;
        result.height_ = height_;
        result.isMale_ = isMale_;
        result.age_ = age_;
        result.stepSize_ = stepSize_;
        result.maxHr_ = maxHr_;
        result.restHr_ = restHr_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        if (other instanceof SetUserInfoPush) {
          return mergeFrom((SetUserInfoPush)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SetUserInfoPush other) {
        if (other == SetUserInfoPush.getDefaultInstance()) return this;
        if (other.getWeight() != 0) {
          setWeight(other.getWeight());
        }
        if (other.getHeight() != 0) {
          setHeight(other.getHeight());
        }
        if (other.getIsMale() != false) {
          setIsMale(other.getIsMale());
        }
        if (other.getAge() != 0) {
          setAge(other.getAge());
        }
        if (other.getStepSize() != 0) {
          setStepSize(other.getStepSize());
        }
        if (other.getMaxHr() != 0) {
          setMaxHr(other.getMaxHr());
        }
        if (other.getRestHr() != 0) {
          setRestHr(other.getRestHr());
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SetUserInfoPush parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SetUserInfoPush) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int weight_ ;
      /**
       * <code>uint32 weight = 1;</code>
       */
      public int getWeight() {
        return weight_;
      }
      /**
       * <code>uint32 weight = 1;</code>
       */
      public Builder setWeight(int value) {
        
        weight_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 weight = 1;</code>
       */
      public Builder clearWeight() {
        
        weight_ = 0;
        onChanged();
        return this;
      }

      private int height_ ;
      /**
       * <code>uint32 height = 2;</code>
       */
      public int getHeight() {
        return height_;
      }
      /**
       * <code>uint32 height = 2;</code>
       */
      public Builder setHeight(int value) {
        
        height_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 height = 2;</code>
       */
      public Builder clearHeight() {
        
        height_ = 0;
        onChanged();
        return this;
      }

      private boolean isMale_ ;
      /**
       * <code>bool is_male = 3;</code>
       */
      public boolean getIsMale() {
        return isMale_;
      }
      /**
       * <code>bool is_male = 3;</code>
       */
      public Builder setIsMale(boolean value) {
        
        isMale_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool is_male = 3;</code>
       */
      public Builder clearIsMale() {
        
        isMale_ = false;
        onChanged();
        return this;
      }

      private int age_ ;
      /**
       * <code>uint32 age = 4;</code>
       */
      public int getAge() {
        return age_;
      }
      /**
       * <code>uint32 age = 4;</code>
       */
      public Builder setAge(int value) {
        
        age_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 age = 4;</code>
       */
      public Builder clearAge() {
        
        age_ = 0;
        onChanged();
        return this;
      }

      private int stepSize_ ;
      /**
       * <code>uint32 step_size = 5;</code>
       */
      public int getStepSize() {
        return stepSize_;
      }
      /**
       * <code>uint32 step_size = 5;</code>
       */
      public Builder setStepSize(int value) {
        
        stepSize_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 step_size = 5;</code>
       */
      public Builder clearStepSize() {
        
        stepSize_ = 0;
        onChanged();
        return this;
      }

      private int maxHr_ ;
      /**
       * <code>uint32 max_hr = 6;</code>
       */
      public int getMaxHr() {
        return maxHr_;
      }
      /**
       * <code>uint32 max_hr = 6;</code>
       */
      public Builder setMaxHr(int value) {
        
        maxHr_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 max_hr = 6;</code>
       */
      public Builder clearMaxHr() {
        
        maxHr_ = 0;
        onChanged();
        return this;
      }

      private int restHr_ ;
      /**
       * <code>uint32 rest_hr = 7;</code>
       */
      public int getRestHr() {
        return restHr_;
      }
      /**
       * <code>uint32 rest_hr = 7;</code>
       */
      public Builder setRestHr(int value) {
        
        restHr_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 rest_hr = 7;</code>
       */
      public Builder clearRestHr() {
        
        restHr_ = 0;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    // @@protoc_insertion_point(class_scope:EP.SetUserInfoPush)
    private static final SetUserInfoPush DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SetUserInfoPush();
    }

    public static SetUserInfoPush getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<SetUserInfoPush>
        PARSER = new AbstractParser<SetUserInfoPush>() {
      public SetUserInfoPush parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SetUserInfoPush(input, extensionRegistry);
      }
    };

    public static Parser<SetUserInfoPush> parser() {
      return PARSER;
    }

    @Override
    public Parser<SetUserInfoPush> getParserForType() {
      return PARSER;
    }

    public SetUserInfoPush getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Protobuf type {@code EP.SetUserInfoPull}
   */
  public  static final class SetUserInfoPull extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:EP.SetUserInfoPull)
      SetUserInfoPullOrBuilder {
    // Use SetUserInfoPull.newBuilder() to construct.
    private SetUserInfoPull(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private SetUserInfoPull() {
      isSuc_ = false;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
      }
    private SetUserInfoPull(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 8: {

              isSuc_ = input.readBool();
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
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return UserInfo.internal_static_EP_SetUserInfoPull_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return UserInfo.internal_static_EP_SetUserInfoPull_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SetUserInfoPull.class, Builder.class);
    }

    public static final int IS_SUC_FIELD_NUMBER = 1;
    private boolean isSuc_;
    /**
     * <pre>
     *是否设置成功
     * </pre>
     *
     * <code>bool is_suc = 1;</code>
     */
    public boolean getIsSuc() {
      return isSuc_;
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (isSuc_ != false) {
        output.writeBool(1, isSuc_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (isSuc_ != false) {
        size += CodedOutputStream
          .computeBoolSize(1, isSuc_);
      }
      memoizedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof SetUserInfoPull)) {
        return super.equals(obj);
      }
      SetUserInfoPull other = (SetUserInfoPull) obj;

      boolean result = true;
      result = result && (getIsSuc()
          == other.getIsSuc());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + IS_SUC_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsSuc());
      hash = (29 * hash) + this.unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static SetUserInfoPull parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SetUserInfoPull parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SetUserInfoPull parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SetUserInfoPull parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SetUserInfoPull parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SetUserInfoPull parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static SetUserInfoPull parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static SetUserInfoPull parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static SetUserInfoPull parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SetUserInfoPull parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SetUserInfoPull prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code EP.SetUserInfoPull}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:EP.SetUserInfoPull)
        SetUserInfoPullOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return UserInfo.internal_static_EP_SetUserInfoPull_descriptor;
      }
  
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return UserInfo.internal_static_EP_SetUserInfoPull_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SetUserInfoPull.class, Builder.class);
      }
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        super.clear();
        isSuc_ = false;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return UserInfo.internal_static_EP_SetUserInfoPull_descriptor;
      }

      @Override
      public SetUserInfoPull getDefaultInstanceForType() {
        return SetUserInfoPull.getDefaultInstance();
      }

      @Override
      public SetUserInfoPull build() {
        SetUserInfoPull result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public SetUserInfoPull buildPartial() {
        SetUserInfoPull result = new SetUserInfoPull(this);
        result.isSuc_ = isSuc_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        if (other instanceof SetUserInfoPull) {
          return mergeFrom((SetUserInfoPull)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SetUserInfoPull other) {
        if (other == SetUserInfoPull.getDefaultInstance()) return this;
        if (other.getIsSuc() != false) {
          setIsSuc(other.getIsSuc());
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SetUserInfoPull parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SetUserInfoPull) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private boolean isSuc_ ;
      /**
       * <pre>
       *是否设置成功
       * </pre>
       *
       * <code>bool is_suc = 1;</code>
       */
      public boolean getIsSuc() {
        return isSuc_;
      }
      /**
       * <pre>
       *是否设置成功
       * </pre>
       *
       * <code>bool is_suc = 1;</code>
       */
      public Builder setIsSuc(boolean value) {
        
        isSuc_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       *是否设置成功
       * </pre>
       *
       * <code>bool is_suc = 1;</code>
       */
      public Builder clearIsSuc() {
        
        isSuc_ = false;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    // @@protoc_insertion_point(class_scope:EP.SetUserInfoPull)
    private static final SetUserInfoPull DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SetUserInfoPull();
    }

    public static SetUserInfoPull getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<SetUserInfoPull>
        PARSER = new AbstractParser<SetUserInfoPull>() {
      public SetUserInfoPull parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SetUserInfoPull(input, extensionRegistry);
      }
    };

    public static Parser<SetUserInfoPull> parser() {
      return PARSER;
    }

    @Override
    public Parser<SetUserInfoPull> getParserForType() {
      return PARSER;
    }

    public SetUserInfoPull getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface SetUserInfoPushOrBuilder extends
      // @@protoc_insertion_point(interface_extends:EP.SetUserInfoPush)
      MessageOrBuilder {

    /**
     * <code>uint32 weight = 1;</code>
     */
    int getWeight();

    /**
     * <code>uint32 height = 2;</code>
     */
    int getHeight();

    /**
     * <code>bool is_male = 3;</code>
     */
    boolean getIsMale();

    /**
     * <code>uint32 age = 4;</code>
     */
    int getAge();

    /**
     * <code>uint32 step_size = 5;</code>
     */
    int getStepSize();

    /**
     * <code>uint32 max_hr = 6;</code>
     */
    int getMaxHr();

    /**
     * <code>uint32 rest_hr = 7;</code>
     */
    int getRestHr();
  }

  public interface SetUserInfoPullOrBuilder extends
      // @@protoc_insertion_point(interface_extends:EP.SetUserInfoPull)
      MessageOrBuilder {

    /**
     * <pre>
     *是否设置成功
     * </pre>
     *
     * <code>bool is_suc = 1;</code>
     */
    boolean getIsSuc();
  }
}
