package com.zalvelio.protocbuf.entity;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Weather {
    private static final Descriptors.Descriptor internal_static_EP_DailyWeatherNew_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_DailyWeatherNew_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_EP_HourlyWeatherNew_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_HourlyWeatherNew_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_EP_SunRise_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_SunRise_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_EP_WeatherPullNew_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_WeatherPullNew_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_EP_WeatherPushNew_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_EP_WeatherPushNew_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized descriptor of weather.proto
        String[] descriptorData = {"\n\rweather.proto\u0012\u0002EP\"?\n\u0010HourlyWeatherNew\u0012\u000f\n\u0007weather\u0018\u0001 \u0001(\t\u0012\f\n\u0004temp\u0018\u0002 \u0001(\f\u0012\f\n\u0004icon\u0018\u0003 \u0001(\r\"]\n\u000fDailyWeatherNew\u0012\u000f\n\u0007weather\u0018\u0001 \u0001(\t\u0012\f\n\u0004temp\u0018\u0002 \u0001(\f\u0012\f\n\u0004icon\u0018\u0003 \u0001(\r\u0012\u001d\n\bsun_rise\u0018\u0004 \u0001(\u000b2\u000b.EP.SunRise\"\u00cb\u0001\n\u000eWeatherPushNew\u0012\f\n\u0004city\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007weather\u0018\u0002 \u0001(\t\u0012\u000b\n\u0003aqi\u0018\u0003 \u0001(\t\u0012\f\n\u0004temp\u0018\u0004 \u0001(\f\u0012\f\n\u0004icon\u0018\u0005 \u0001(\r\u0012)\n\u000bhourly_list\u0018\u0006 \u0003(\u000b2\u0014.EP.HourlyWeatherNew\u0012'\n\ndaily_list\u0018\u0007 \u0003(\u000b2\u0013.EP.DailyWeatherNew\u0012\u001d\n\bsun_rise\u0018\b \u0001(\u000b2\u000b.EP.SunRise\" \n\u000eWeatherPullNew\u0012\u000e\n\u0006is_suc\u0018\u0001 \u0001(\b\",\n\u0007SunRise\u0012\u0010\n\bsun_rise\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007sun_set\u0018\u0002 \u0001(\tB\u001b\n\u0019com.ezon.protocbuf.entityb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Weather.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor[] fileDescriptorArr = new Descriptors.FileDescriptor[0];
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, fileDescriptorArr, assigner);
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(0);
        internal_static_EP_HourlyWeatherNew_descriptor = descriptor2;
        internal_static_EP_HourlyWeatherNew_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Weather", "Temp", "Icon"});
        Descriptors.Descriptor descriptor3 = getDescriptor().getMessageTypes().get(1);
        internal_static_EP_DailyWeatherNew_descriptor = descriptor3;
        internal_static_EP_DailyWeatherNew_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Weather", "Temp", "Icon", "SunRise"});
        Descriptors.Descriptor descriptor4 = getDescriptor().getMessageTypes().get(2);
        internal_static_EP_WeatherPushNew_descriptor = descriptor4;
        internal_static_EP_WeatherPushNew_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"City", "Weather", "Aqi", "Temp", "Icon", "HourlyList", "DailyList", "SunRise"});
        Descriptors.Descriptor descriptor5 = getDescriptor().getMessageTypes().get(3);
        internal_static_EP_WeatherPullNew_descriptor = descriptor5;
        internal_static_EP_WeatherPullNew_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor5, new String[]{"IsSuc"});
        Descriptors.Descriptor descriptor6 = getDescriptor().getMessageTypes().get(4);
        internal_static_EP_SunRise_descriptor = descriptor6;
        internal_static_EP_SunRise_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor6, new String[]{"SunRise", "SunSet"});
    }

    private Weather() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface HourlyWeatherNewOrBuilder extends MessageOrBuilder {
        int getIcon();

        ByteString getTemp();

        String getWeather();

        ByteString getWeatherBytes();
    }

    public static final class HourlyWeatherNew extends GeneratedMessageV3 implements HourlyWeatherNewOrBuilder {
        public static final int ICON_FIELD_NUMBER = 3;
        public static final int TEMP_FIELD_NUMBER = 2;
        public static final int WEATHER_FIELD_NUMBER = 1;
        private static final HourlyWeatherNew DEFAULT_INSTANCE = new HourlyWeatherNew();
        private static final Parser<HourlyWeatherNew> PARSER = new AbstractParser<HourlyWeatherNew>() {
            public HourlyWeatherNew parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HourlyWeatherNew(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int icon_;
        private ByteString temp_;
        private volatile Object weather_;

        private HourlyWeatherNew(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private HourlyWeatherNew() {
            this.memoizedIsInitialized = -1;
            this.weather_ = "";
            this.temp_ = ByteString.EMPTY;
            this.icon_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private HourlyWeatherNew(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.weather_ = input.readStringRequireUtf8();
                    } else if (tag == 18) {
                        this.temp_ = input.readBytes();
                    } else if (tag != 24) {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                    } else {
                        this.icon_ = input.readUInt32();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Weather.internal_static_EP_HourlyWeatherNew_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Weather.internal_static_EP_HourlyWeatherNew_fieldAccessorTable.ensureFieldAccessorsInitialized(HourlyWeatherNew.class, Builder.class);
        }

        public String getWeather() {
            Object ref = this.weather_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.weather_ = s;
            return s;
        }

        public ByteString getWeatherBytes() {
            Object ref = this.weather_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.weather_ = b;
            return b;
        }

        public ByteString getTemp() {
            return this.temp_;
        }

        public int getIcon() {
            return this.icon_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getWeatherBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.weather_);
            }
            if (!this.temp_.isEmpty()) {
                output.writeBytes(2, this.temp_);
            }
            int i = this.icon_;
            if (i != 0) {
                output.writeUInt32(3, i);
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (!getWeatherBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.weather_);
            }
            if (!this.temp_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.temp_);
            }
            int i2 = this.icon_;
            if (i2 != 0) {
                size += CodedOutputStream.computeUInt32Size(3, i2);
            }
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HourlyWeatherNew)) {
                return super.equals(obj);
            }
            HourlyWeatherNew other = (HourlyWeatherNew) obj;
            return getWeather().equals(other.getWeather())
                    && getTemp().equals(other.getTemp())
                    && getIcon() == other.getIcon();
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = (hash * 37 + 1) * 53 + getWeather().hashCode();
            hash = (hash * 37 + 2) * 53 + getTemp().hashCode();
            hash = (hash * 37 + 3) * 53 + getIcon();
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static HourlyWeatherNew parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HourlyWeatherNew parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HourlyWeatherNew parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HourlyWeatherNew parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HourlyWeatherNew parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HourlyWeatherNew parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static HourlyWeatherNew parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static HourlyWeatherNew parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static HourlyWeatherNew parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static HourlyWeatherNew parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HourlyWeatherNew prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HourlyWeatherNewOrBuilder {
            private int icon_;
            private ByteString temp_;
            private Object weather_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Weather.internal_static_EP_HourlyWeatherNew_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Weather.internal_static_EP_HourlyWeatherNew_fieldAccessorTable.ensureFieldAccessorsInitialized(HourlyWeatherNew.class, Builder.class);
            }

            private Builder() {
                this.weather_ = "";
                this.temp_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.weather_ = "";
                this.temp_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HourlyWeatherNew.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.weather_ = "";
                this.temp_ = ByteString.EMPTY;
                this.icon_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Weather.internal_static_EP_HourlyWeatherNew_descriptor;
            }

            public HourlyWeatherNew getDefaultInstanceForType() {
                return HourlyWeatherNew.getDefaultInstance();
            }

            public HourlyWeatherNew build() {
                HourlyWeatherNew result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public HourlyWeatherNew buildPartial() {
                HourlyWeatherNew result = new HourlyWeatherNew(this);
                result.weather_ = this.weather_;
                result.temp_ = this.temp_;
                result.icon_ = this.icon_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof HourlyWeatherNew) {
                    return mergeFrom((HourlyWeatherNew) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(HourlyWeatherNew other) {
                if (other == HourlyWeatherNew.getDefaultInstance()) {
                    return this;
                }
                if (!other.getWeather().isEmpty()) {
                    this.weather_ = other.weather_;
                    onChanged();
                }
                if (other.getTemp() != ByteString.EMPTY) {
                    setTemp(other.getTemp());
                }
                if (other.getIcon() != 0) {
                    setIcon(other.getIcon());
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HourlyWeatherNew parsedMessage = null;
                try {
                    parsedMessage = HourlyWeatherNew.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HourlyWeatherNew) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getWeather() {
                Object ref = this.weather_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.weather_ = s;
                return s;
            }

            public ByteString getWeatherBytes() {
                Object ref = this.weather_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.weather_ = b;
                return b;
            }

            public Builder setWeather(String value) {
                if (value != null) {
                    this.weather_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearWeather() {
                this.weather_ = HourlyWeatherNew.getDefaultInstance().getWeather();
                onChanged();
                return this;
            }

            public Builder setWeatherBytes(ByteString value) {
                if (value != null) {
                    HourlyWeatherNew.checkByteStringIsUtf8(value);
                    this.weather_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public ByteString getTemp() {
                return this.temp_;
            }

            public Builder setTemp(ByteString value) {
                if (value != null) {
                    this.temp_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearTemp() {
                this.temp_ = HourlyWeatherNew.getDefaultInstance().getTemp();
                onChanged();
                return this;
            }

            public int getIcon() {
                return this.icon_;
            }

            public Builder setIcon(int value) {
                this.icon_ = value;
                onChanged();
                return this;
            }

            public Builder clearIcon() {
                this.icon_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }

        public static HourlyWeatherNew getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HourlyWeatherNew> parser() {
            return PARSER;
        }

        public Parser<HourlyWeatherNew> getParserForType() {
            return PARSER;
        }

        public HourlyWeatherNew getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface DailyWeatherNewOrBuilder extends MessageOrBuilder {
        int getIcon();

        SunRise getSunRise();

        SunRiseOrBuilder getSunRiseOrBuilder();

        ByteString getTemp();

        String getWeather();

        ByteString getWeatherBytes();

        boolean hasSunRise();
    }

    public static final class DailyWeatherNew extends GeneratedMessageV3 implements DailyWeatherNewOrBuilder {
        public static final int ICON_FIELD_NUMBER = 3;
        public static final int SUN_RISE_FIELD_NUMBER = 4;
        public static final int TEMP_FIELD_NUMBER = 2;
        public static final int WEATHER_FIELD_NUMBER = 1;
        private static final DailyWeatherNew DEFAULT_INSTANCE = new DailyWeatherNew();
        private static final Parser<DailyWeatherNew> PARSER = new AbstractParser<DailyWeatherNew>() {
            public DailyWeatherNew parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DailyWeatherNew(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int icon_;
        private byte memoizedIsInitialized;
        private SunRise sunRise_;
        private ByteString temp_;
        private volatile Object weather_;

        private DailyWeatherNew(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DailyWeatherNew() {
            this.memoizedIsInitialized = -1;
            this.weather_ = "";
            this.temp_ = ByteString.EMPTY;
            this.icon_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private DailyWeatherNew(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            SunRise.Builder subBuilder;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.weather_ = input.readStringRequireUtf8();
                    } else if (tag == 18) {
                        this.temp_ = input.readBytes();
                    } else if (tag == 24) {
                        this.icon_ = input.readUInt32();
                    } else if (tag != 34) {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                    } else {
                        if (this.sunRise_ != null) {
                            subBuilder = this.sunRise_.toBuilder();
                        } else {
                            subBuilder = null;
                        }
                        this.sunRise_ = input.readMessage(SunRise.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.sunRise_);
                            this.sunRise_ = subBuilder.buildPartial();
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Weather.internal_static_EP_DailyWeatherNew_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Weather.internal_static_EP_DailyWeatherNew_fieldAccessorTable.ensureFieldAccessorsInitialized(DailyWeatherNew.class, Builder.class);
        }

        public String getWeather() {
            Object ref = this.weather_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.weather_ = s;
            return s;
        }

        public ByteString getWeatherBytes() {
            Object ref = this.weather_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.weather_ = b;
            return b;
        }

        public ByteString getTemp() {
            return this.temp_;
        }

        public int getIcon() {
            return this.icon_;
        }

        public boolean hasSunRise() {
            return this.sunRise_ != null;
        }

        public SunRise getSunRise() {
            SunRise sunRise = this.sunRise_;
            return sunRise == null ? SunRise.getDefaultInstance() : sunRise;
        }

        public SunRiseOrBuilder getSunRiseOrBuilder() {
            return getSunRise();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getWeatherBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.weather_);
            }
            if (!this.temp_.isEmpty()) {
                output.writeBytes(2, this.temp_);
            }
            int i = this.icon_;
            if (i != 0) {
                output.writeUInt32(3, i);
            }
            if (this.sunRise_ != null) {
                output.writeMessage(4, getSunRise());
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (!getWeatherBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.weather_);
            }
            if (!this.temp_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.temp_);
            }
            int i2 = this.icon_;
            if (i2 != 0) {
                size += CodedOutputStream.computeUInt32Size(3, i2);
            }
            if (this.sunRise_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getSunRise());
            }
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DailyWeatherNew)) {
                return super.equals(obj);
            }
            DailyWeatherNew other = (DailyWeatherNew) obj;
            boolean result = getWeather().equals(other.getWeather())
                    && getTemp().equals(other.getTemp())
                    && getIcon() == other.getIcon()
                    && hasSunRise() == other.hasSunRise();
            if (hasSunRise()) {
                result = result && getSunRise().equals(other.getSunRise());
            }
            return result;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = (hash * 37 + 1) * 53 + getWeather().hashCode();
            hash = (hash * 37 + 2) * 53 + getTemp().hashCode();
            hash = (hash * 37 + 3) * 53 + getIcon();
            if (hasSunRise()) {
                hash = (hash * 37 + 4) * 53 + getSunRise().hashCode();
            }
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static DailyWeatherNew parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DailyWeatherNew parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DailyWeatherNew parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DailyWeatherNew parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DailyWeatherNew parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DailyWeatherNew parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DailyWeatherNew parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DailyWeatherNew parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DailyWeatherNew parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DailyWeatherNew parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DailyWeatherNew prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DailyWeatherNewOrBuilder {
            private int icon_;
            private SingleFieldBuilderV3<SunRise, SunRise.Builder, SunRiseOrBuilder> sunRiseBuilder_;
            private SunRise sunRise_;
            private ByteString temp_;
            private Object weather_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Weather.internal_static_EP_DailyWeatherNew_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Weather.internal_static_EP_DailyWeatherNew_fieldAccessorTable.ensureFieldAccessorsInitialized(DailyWeatherNew.class, Builder.class);
            }

            private Builder() {
                this.weather_ = "";
                this.temp_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.weather_ = "";
                this.temp_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (DailyWeatherNew.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.weather_ = "";
                this.temp_ = ByteString.EMPTY;
                this.icon_ = 0;
                if (this.sunRiseBuilder_ == null) {
                    this.sunRise_ = null;
                } else {
                    this.sunRise_ = null;
                    this.sunRiseBuilder_ = null;
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Weather.internal_static_EP_DailyWeatherNew_descriptor;
            }

            public DailyWeatherNew getDefaultInstanceForType() {
                return DailyWeatherNew.getDefaultInstance();
            }

            public DailyWeatherNew build() {
                DailyWeatherNew result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public DailyWeatherNew buildPartial() {
                DailyWeatherNew result = new DailyWeatherNew(this);
                result.weather_ = this.weather_;
                result.temp_ = this.temp_;
                result.icon_ = this.icon_;
                if (this.sunRiseBuilder_ == null) {
                    result.sunRise_ = this.sunRise_;
                } else {
                    result.sunRise_ = this.sunRiseBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof DailyWeatherNew) {
                    return mergeFrom((DailyWeatherNew) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DailyWeatherNew other) {
                if (other == DailyWeatherNew.getDefaultInstance()) {
                    return this;
                }
                if (!other.getWeather().isEmpty()) {
                    this.weather_ = other.weather_;
                    onChanged();
                }
                if (other.getTemp() != ByteString.EMPTY) {
                    setTemp(other.getTemp());
                }
                if (other.getIcon() != 0) {
                    setIcon(other.getIcon());
                }
                if (other.hasSunRise()) {
                    mergeSunRise(other.getSunRise());
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DailyWeatherNew parsedMessage = null;
                try {
                    parsedMessage = DailyWeatherNew.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DailyWeatherNew) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getWeather() {
                Object ref = this.weather_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.weather_ = s;
                return s;
            }

            public ByteString getWeatherBytes() {
                Object ref = this.weather_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.weather_ = b;
                return b;
            }

            public Builder setWeather(String value) {
                if (value != null) {
                    this.weather_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearWeather() {
                this.weather_ = DailyWeatherNew.getDefaultInstance().getWeather();
                onChanged();
                return this;
            }

            public Builder setWeatherBytes(ByteString value) {
                if (value != null) {
                    DailyWeatherNew.checkByteStringIsUtf8(value);
                    this.weather_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public ByteString getTemp() {
                return this.temp_;
            }

            public Builder setTemp(ByteString value) {
                if (value != null) {
                    this.temp_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearTemp() {
                this.temp_ = DailyWeatherNew.getDefaultInstance().getTemp();
                onChanged();
                return this;
            }

            public int getIcon() {
                return this.icon_;
            }

            public Builder setIcon(int value) {
                this.icon_ = value;
                onChanged();
                return this;
            }

            public Builder clearIcon() {
                this.icon_ = 0;
                onChanged();
                return this;
            }

            public boolean hasSunRise() {
                return this.sunRiseBuilder_ != null || this.sunRise_ != null;
            }

            public SunRise getSunRise() {
                if (this.sunRiseBuilder_ != null) {
                    return this.sunRiseBuilder_.getMessage();
                }
                SunRise sunRise = this.sunRise_;
                return sunRise == null ? SunRise.getDefaultInstance() : sunRise;
            }

            public Builder setSunRise(SunRise value) {
                if (this.sunRiseBuilder_ != null) {
                    this.sunRiseBuilder_.setMessage(value);
                } else if (value != null) {
                    this.sunRise_ = value;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setSunRise(SunRise.Builder builderForValue) {
                if (this.sunRiseBuilder_ == null) {
                    this.sunRise_ = builderForValue.build();
                    onChanged();
                } else {
                    this.sunRiseBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeSunRise(SunRise value) {
                if (this.sunRiseBuilder_ == null) {
                    SunRise sunRise = this.sunRise_;
                    if (sunRise != null) {
                        this.sunRise_ = SunRise.newBuilder(sunRise).mergeFrom(value).buildPartial();
                    } else {
                        this.sunRise_ = value;
                    }
                    onChanged();
                } else {
                    this.sunRiseBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearSunRise() {
                if (this.sunRiseBuilder_ == null) {
                    this.sunRise_ = null;
                    onChanged();
                } else {
                    this.sunRise_ = null;
                    this.sunRiseBuilder_ = null;
                }
                return this;
            }

            public SunRise.Builder getSunRiseBuilder() {
                onChanged();
                return (SunRise.Builder) getSunRiseFieldBuilder().getBuilder();
            }

            public SunRiseOrBuilder getSunRiseOrBuilder() {
                if (this.sunRiseBuilder_ != null) {
                    return this.sunRiseBuilder_.getMessageOrBuilder();
                }
                SunRise sunRise = this.sunRise_;
                return sunRise == null ? SunRise.getDefaultInstance() : sunRise;
            }

            private SingleFieldBuilderV3<SunRise, SunRise.Builder, SunRiseOrBuilder> getSunRiseFieldBuilder() {
                if (this.sunRiseBuilder_ == null) {
                    this.sunRiseBuilder_ = new SingleFieldBuilderV3<>(getSunRise(), getParentForChildren(), isClean());
                    this.sunRise_ = null;
                }
                return this.sunRiseBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }

        public static DailyWeatherNew getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DailyWeatherNew> parser() {
            return PARSER;
        }

        public Parser<DailyWeatherNew> getParserForType() {
            return PARSER;
        }

        public DailyWeatherNew getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface WeatherPushNewOrBuilder extends MessageOrBuilder {
        String getAqi();

        ByteString getAqiBytes();

        String getCity();

        ByteString getCityBytes();

        DailyWeatherNew getDailyList(int i);

        int getDailyListCount();

        List<DailyWeatherNew> getDailyListList();

        DailyWeatherNewOrBuilder getDailyListOrBuilder(int i);

        List<? extends DailyWeatherNewOrBuilder> getDailyListOrBuilderList();

        HourlyWeatherNew getHourlyList(int i);

        int getHourlyListCount();

        List<HourlyWeatherNew> getHourlyListList();

        HourlyWeatherNewOrBuilder getHourlyListOrBuilder(int i);

        List<? extends HourlyWeatherNewOrBuilder> getHourlyListOrBuilderList();

        int getIcon();

        SunRise getSunRise();

        SunRiseOrBuilder getSunRiseOrBuilder();

        ByteString getTemp();

        String getWeather();

        ByteString getWeatherBytes();

        boolean hasSunRise();
    }

    public static final class WeatherPushNew extends GeneratedMessageV3 implements WeatherPushNewOrBuilder {
        public static final int AQI_FIELD_NUMBER = 3;
        public static final int CITY_FIELD_NUMBER = 1;
        public static final int DAILY_LIST_FIELD_NUMBER = 7;
        public static final int HOURLY_LIST_FIELD_NUMBER = 6;
        public static final int ICON_FIELD_NUMBER = 5;
        public static final int SUN_RISE_FIELD_NUMBER = 8;
        public static final int TEMP_FIELD_NUMBER = 4;
        public static final int WEATHER_FIELD_NUMBER = 2;
        private static final WeatherPushNew DEFAULT_INSTANCE = new WeatherPushNew();
        private static final Parser<WeatherPushNew> PARSER = new AbstractParser<WeatherPushNew>() {
            public WeatherPushNew parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WeatherPushNew(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private volatile Object aqi_;
        private int bitField0_;
        private volatile Object city_;
        private List<DailyWeatherNew> dailyList_;
        private List<HourlyWeatherNew> hourlyList_;
        private int icon_;
        private byte memoizedIsInitialized;
        private SunRise sunRise_;
        private ByteString temp_;
        private volatile Object weather_;

        private WeatherPushNew(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private WeatherPushNew() {
            this.memoizedIsInitialized = -1;
            this.city_ = "";
            this.weather_ = "";
            this.aqi_ = "";
            this.temp_ = ByteString.EMPTY;
            this.icon_ = 0;
            this.hourlyList_ = Collections.emptyList();
            this.dailyList_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private WeatherPushNew(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            SunRise.Builder subBuilder;
            boolean done = false;
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.city_ = input.readStringRequireUtf8();
                    } else if (tag == 18) {
                        this.weather_ = input.readStringRequireUtf8();
                    } else if (tag == 26) {
                        this.aqi_ = input.readStringRequireUtf8();
                    } else if (tag == 34) {
                        this.temp_ = input.readBytes();
                    } else if (tag == 40) {
                        this.icon_ = input.readUInt32();
                    } else if (tag == 50) {
                        if ((mutable_bitField0_ & 32) != 32) {
                            this.hourlyList_ = new ArrayList<>();
                            mutable_bitField0_ |= 32;
                        }
                        this.hourlyList_.add(input.readMessage(HourlyWeatherNew.parser(), extensionRegistry));
                    } else if (tag == 58) {
                        if ((mutable_bitField0_ & 64) != 64) {
                            this.dailyList_ = new ArrayList<>();
                            mutable_bitField0_ |= 64;
                        }
                        this.dailyList_.add(input.readMessage(DailyWeatherNew.parser(), extensionRegistry));
                    } else if (tag != 66) {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                    } else {
                        if (this.sunRise_ != null) {
                            subBuilder = this.sunRise_.toBuilder();
                        } else {
                            subBuilder = null;
                        }
                        this.sunRise_ = input.readMessage(SunRise.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.sunRise_);
                            this.sunRise_ = subBuilder.buildPartial();
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 32) == 32) {
                    this.hourlyList_ = Collections.unmodifiableList(this.hourlyList_);
                }
                if ((mutable_bitField0_ & 64) == 64) {
                    this.dailyList_ = Collections.unmodifiableList(this.dailyList_);
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Weather.internal_static_EP_WeatherPushNew_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Weather.internal_static_EP_WeatherPushNew_fieldAccessorTable.ensureFieldAccessorsInitialized(WeatherPushNew.class, Builder.class);
        }

        public String getCity() {
            Object ref = this.city_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.city_ = s;
            return s;
        }

        public ByteString getCityBytes() {
            Object ref = this.city_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.city_ = b;
            return b;
        }

        public String getWeather() {
            Object ref = this.weather_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.weather_ = s;
            return s;
        }

        public ByteString getWeatherBytes() {
            Object ref = this.weather_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.weather_ = b;
            return b;
        }

        public String getAqi() {
            Object ref = this.aqi_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.aqi_ = s;
            return s;
        }

        public ByteString getAqiBytes() {
            Object ref = this.aqi_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.aqi_ = b;
            return b;
        }

        public ByteString getTemp() {
            return this.temp_;
        }

        public int getIcon() {
            return this.icon_;
        }

        public List<HourlyWeatherNew> getHourlyListList() {
            return this.hourlyList_;
        }

        public List<? extends HourlyWeatherNewOrBuilder> getHourlyListOrBuilderList() {
            return this.hourlyList_;
        }

        public int getHourlyListCount() {
            return this.hourlyList_.size();
        }

        public HourlyWeatherNew getHourlyList(int index) {
            return this.hourlyList_.get(index);
        }

        public HourlyWeatherNewOrBuilder getHourlyListOrBuilder(int index) {
            return this.hourlyList_.get(index);
        }

        public List<DailyWeatherNew> getDailyListList() {
            return this.dailyList_;
        }

        public List<? extends DailyWeatherNewOrBuilder> getDailyListOrBuilderList() {
            return this.dailyList_;
        }

        public int getDailyListCount() {
            return this.dailyList_.size();
        }

        public DailyWeatherNew getDailyList(int index) {
            return this.dailyList_.get(index);
        }

        public DailyWeatherNewOrBuilder getDailyListOrBuilder(int index) {
            return this.dailyList_.get(index);
        }

        public boolean hasSunRise() {
            return this.sunRise_ != null;
        }

        public SunRise getSunRise() {
            SunRise sunRise = this.sunRise_;
            return sunRise == null ? SunRise.getDefaultInstance() : sunRise;
        }

        public SunRiseOrBuilder getSunRiseOrBuilder() {
            return getSunRise();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getCityBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.city_);
            }
            if (!getWeatherBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.weather_);
            }
            if (!getAqiBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.aqi_);
            }
            if (!this.temp_.isEmpty()) {
                output.writeBytes(4, this.temp_);
            }
            int i = this.icon_;
            if (i != 0) {
                output.writeUInt32(5, i);
            }
            for (int i2 = 0; i2 < this.hourlyList_.size(); i2++) {
                output.writeMessage(6, this.hourlyList_.get(i2));
            }
            for (int i3 = 0; i3 < this.dailyList_.size(); i3++) {
                output.writeMessage(7, this.dailyList_.get(i3));
            }
            if (this.sunRise_ != null) {
                output.writeMessage(8, getSunRise());
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (!getCityBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.city_);
            }
            if (!getWeatherBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.weather_);
            }
            if (!getAqiBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.aqi_);
            }
            if (!this.temp_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(4, this.temp_);
            }
            int i2 = this.icon_;
            if (i2 != 0) {
                size += CodedOutputStream.computeUInt32Size(5, i2);
            }
            for (int i3 = 0; i3 < this.hourlyList_.size(); i3++) {
                size += CodedOutputStream.computeMessageSize(6, this.hourlyList_.get(i3));
            }
            for (int i4 = 0; i4 < this.dailyList_.size(); i4++) {
                size += CodedOutputStream.computeMessageSize(7, this.dailyList_.get(i4));
            }
            if (this.sunRise_ != null) {
                size += CodedOutputStream.computeMessageSize(8, getSunRise());
            }
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WeatherPushNew)) {
                return super.equals(obj);
            }
            WeatherPushNew other = (WeatherPushNew) obj;
            boolean result = getCity().equals(other.getCity())
                    && getWeather().equals(other.getWeather())
                    && getAqi().equals(other.getAqi())
                    && getTemp().equals(other.getTemp())
                    && getIcon() == other.getIcon()
                    && getHourlyListList().equals(other.getHourlyListList())
                    && getDailyListList().equals(other.getDailyListList())
                    && hasSunRise() == other.hasSunRise();
            if (hasSunRise()) {
                result = result && getSunRise().equals(other.getSunRise());
            }
            return result;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = (hash * 37 + 1) * 53 + getCity().hashCode();
            hash = (hash * 37 + 2) * 53 + getWeather().hashCode();
            hash = (hash * 37 + 3) * 53 + getAqi().hashCode();
            hash = (hash * 37 + 4) * 53 + getTemp().hashCode();
            hash = (hash * 37 + 5) * 53 + getIcon();
            if (getHourlyListCount() > 0) {
                hash = (hash * 37 + 6) * 53 + getHourlyListList().hashCode();
            }
            if (getDailyListCount() > 0) {
                hash = (hash * 37 + 7) * 53 + getDailyListList().hashCode();
            }
            if (hasSunRise()) {
                hash = (hash * 37 + 8) * 53 + getSunRise().hashCode();
            }
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static WeatherPushNew parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WeatherPushNew parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WeatherPushNew parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WeatherPushNew parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WeatherPushNew parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static WeatherPushNew parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WeatherPushNew parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static WeatherPushNew parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WeatherPushNew parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static WeatherPushNew parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WeatherPushNew prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WeatherPushNewOrBuilder {
            private Object aqi_;
            private int bitField0_;
            private Object city_;
            private RepeatedFieldBuilderV3<DailyWeatherNew, DailyWeatherNew.Builder, DailyWeatherNewOrBuilder> dailyListBuilder_;
            private List<DailyWeatherNew> dailyList_;
            private RepeatedFieldBuilderV3<HourlyWeatherNew, HourlyWeatherNew.Builder, HourlyWeatherNewOrBuilder> hourlyListBuilder_;
            private List<HourlyWeatherNew> hourlyList_;
            private int icon_;
            private SingleFieldBuilderV3<SunRise, SunRise.Builder, SunRiseOrBuilder> sunRiseBuilder_;
            private SunRise sunRise_;
            private ByteString temp_;
            private Object weather_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Weather.internal_static_EP_WeatherPushNew_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Weather.internal_static_EP_WeatherPushNew_fieldAccessorTable.ensureFieldAccessorsInitialized(WeatherPushNew.class, Builder.class);
            }

            private Builder() {
                this.city_ = "";
                this.weather_ = "";
                this.aqi_ = "";
                this.temp_ = ByteString.EMPTY;
                this.hourlyList_ = Collections.emptyList();
                this.dailyList_ = Collections.emptyList();
                this.sunRise_ = null;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.city_ = "";
                this.weather_ = "";
                this.aqi_ = "";
                this.temp_ = ByteString.EMPTY;
                this.hourlyList_ = Collections.emptyList();
                this.dailyList_ = Collections.emptyList();
                this.sunRise_ = null;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (WeatherPushNew.alwaysUseFieldBuilders) {
                    getHourlyListFieldBuilder();
                    getDailyListFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.city_ = "";
                this.weather_ = "";
                this.aqi_ = "";
                this.temp_ = ByteString.EMPTY;
                this.icon_ = 0;
                if (this.hourlyListBuilder_ == null) {
                    this.hourlyList_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                } else {
                    this.hourlyListBuilder_.clear();
                }
                if (this.dailyListBuilder_ == null) {
                    this.dailyList_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                } else {
                    this.dailyListBuilder_.clear();
                }
                if (this.sunRiseBuilder_ == null) {
                    this.sunRise_ = null;
                } else {
                    this.sunRise_ = null;
                    this.sunRiseBuilder_ = null;
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Weather.internal_static_EP_WeatherPushNew_descriptor;
            }

            public WeatherPushNew getDefaultInstanceForType() {
                return WeatherPushNew.getDefaultInstance();
            }

            public WeatherPushNew build() {
                WeatherPushNew result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public WeatherPushNew buildPartial() {
                WeatherPushNew result = new WeatherPushNew(this);
                int from_bitField0_ = this.bitField0_;
                result.city_ = this.city_;
                result.weather_ = this.weather_;
                result.aqi_ = this.aqi_;
                result.temp_ = this.temp_;
                result.icon_ = this.icon_;
                if (this.hourlyListBuilder_ == null) {
                    if ((this.bitField0_ & 32) == 32) {
                        this.hourlyList_ = Collections.unmodifiableList(this.hourlyList_);
                        this.bitField0_ &= -33;
                    }
                    result.hourlyList_ = this.hourlyList_;
                } else {
                    result.hourlyList_ = this.hourlyListBuilder_.build();
                }
                if (this.dailyListBuilder_ == null) {
                    if ((this.bitField0_ & 64) == 64) {
                        this.dailyList_ = Collections.unmodifiableList(this.dailyList_);
                        this.bitField0_ &= -65;
                    }
                    result.dailyList_ = this.dailyList_;
                } else {
                    result.dailyList_ = this.dailyListBuilder_.build();
                }
                if (this.sunRiseBuilder_ == null) {
                    result.sunRise_ = this.sunRise_;
                } else {
                    result.sunRise_ = this.sunRiseBuilder_.build();
                }
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof WeatherPushNew) {
                    return mergeFrom((WeatherPushNew) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(WeatherPushNew other) {
                if (other == WeatherPushNew.getDefaultInstance()) {
                    return this;
                }
                if (!other.getCity().isEmpty()) {
                    this.city_ = other.city_;
                    onChanged();
                }
                if (!other.getWeather().isEmpty()) {
                    this.weather_ = other.weather_;
                    onChanged();
                }
                if (!other.getAqi().isEmpty()) {
                    this.aqi_ = other.aqi_;
                    onChanged();
                }
                if (other.getTemp() != ByteString.EMPTY) {
                    setTemp(other.getTemp());
                }
                if (other.getIcon() != 0) {
                    setIcon(other.getIcon());
                }
                if (this.hourlyListBuilder_ == null) {
                    if (!other.hourlyList_.isEmpty()) {
                        if (this.hourlyList_.isEmpty()) {
                            this.hourlyList_ = other.hourlyList_;
                            this.bitField0_ &= -33;
                        } else {
                            ensureHourlyListIsMutable();
                            this.hourlyList_.addAll(other.hourlyList_);
                        }
                        onChanged();
                    }
                } else if (!other.hourlyList_.isEmpty()) {
                    if (this.hourlyListBuilder_.isEmpty()) {
                        this.hourlyListBuilder_.dispose();
                        this.hourlyListBuilder_ = null;
                        this.hourlyList_ = other.hourlyList_;
                        this.bitField0_ &= -33;
                        this.hourlyListBuilder_ = WeatherPushNew.alwaysUseFieldBuilders ? getHourlyListFieldBuilder() : null;
                    } else {
                        this.hourlyListBuilder_.addAllMessages(other.hourlyList_);
                    }
                }
                if (this.dailyListBuilder_ == null) {
                    if (!other.dailyList_.isEmpty()) {
                        if (this.dailyList_.isEmpty()) {
                            this.dailyList_ = other.dailyList_;
                            this.bitField0_ &= -65;
                        } else {
                            ensureDailyListIsMutable();
                            this.dailyList_.addAll(other.dailyList_);
                        }
                        onChanged();
                    }
                } else if (!other.dailyList_.isEmpty()) {
                    if (this.dailyListBuilder_.isEmpty()) {
                        this.dailyListBuilder_.dispose();
                        this.dailyListBuilder_ = null;
                        this.dailyList_ = other.dailyList_;
                        this.bitField0_ &= -65;
                        this.dailyListBuilder_ = WeatherPushNew.alwaysUseFieldBuilders ? getDailyListFieldBuilder() : null;
                    } else {
                        this.dailyListBuilder_.addAllMessages(other.dailyList_);
                    }
                }
                if (other.hasSunRise()) {
                    mergeSunRise(other.getSunRise());
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WeatherPushNew parsedMessage = null;
                try {
                    parsedMessage = WeatherPushNew.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WeatherPushNew) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getCity() {
                Object ref = this.city_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.city_ = s;
                return s;
            }

            public ByteString getCityBytes() {
                Object ref = this.city_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.city_ = b;
                return b;
            }

            public Builder setCity(String value) {
                if (value != null) {
                    this.city_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearCity() {
                this.city_ = WeatherPushNew.getDefaultInstance().getCity();
                onChanged();
                return this;
            }

            public Builder setCityBytes(ByteString value) {
                if (value != null) {
                    WeatherPushNew.checkByteStringIsUtf8(value);
                    this.city_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getWeather() {
                Object ref = this.weather_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.weather_ = s;
                return s;
            }

            public ByteString getWeatherBytes() {
                Object ref = this.weather_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.weather_ = b;
                return b;
            }

            public Builder setWeather(String value) {
                if (value != null) {
                    this.weather_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearWeather() {
                this.weather_ = WeatherPushNew.getDefaultInstance().getWeather();
                onChanged();
                return this;
            }

            public Builder setWeatherBytes(ByteString value) {
                if (value != null) {
                    WeatherPushNew.checkByteStringIsUtf8(value);
                    this.weather_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getAqi() {
                Object ref = this.aqi_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.aqi_ = s;
                return s;
            }

            public ByteString getAqiBytes() {
                Object ref = this.aqi_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.aqi_ = b;
                return b;
            }

            public Builder setAqi(String value) {
                if (value != null) {
                    this.aqi_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAqi() {
                this.aqi_ = WeatherPushNew.getDefaultInstance().getAqi();
                onChanged();
                return this;
            }

            public Builder setAqiBytes(ByteString value) {
                if (value != null) {
                    WeatherPushNew.checkByteStringIsUtf8(value);
                    this.aqi_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public ByteString getTemp() {
                return this.temp_;
            }

            public Builder setTemp(ByteString value) {
                if (value != null) {
                    this.temp_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearTemp() {
                this.temp_ = WeatherPushNew.getDefaultInstance().getTemp();
                onChanged();
                return this;
            }

            public int getIcon() {
                return this.icon_;
            }

            public Builder setIcon(int value) {
                this.icon_ = value;
                onChanged();
                return this;
            }

            public Builder clearIcon() {
                this.icon_ = 0;
                onChanged();
                return this;
            }

            private void ensureHourlyListIsMutable() {
                if ((this.bitField0_ & 32) != 32) {
                    this.hourlyList_ = new ArrayList<>(this.hourlyList_);
                    this.bitField0_ |= 32;
                }
            }

            public List<HourlyWeatherNew> getHourlyListList() {
                if (this.hourlyListBuilder_ == null) {
                    return Collections.unmodifiableList(this.hourlyList_);
                }
                return this.hourlyListBuilder_.getMessageList();
            }

            public int getHourlyListCount() {
                if (this.hourlyListBuilder_ == null) {
                    return this.hourlyList_.size();
                }
                return this.hourlyListBuilder_.getCount();
            }

            public HourlyWeatherNew getHourlyList(int index) {
                if (this.hourlyListBuilder_ == null) {
                    return this.hourlyList_.get(index);
                }
                return this.hourlyListBuilder_.getMessage(index);
            }

            public Builder setHourlyList(int index, HourlyWeatherNew value) {
                if (this.hourlyListBuilder_ != null) {
                    this.hourlyListBuilder_.setMessage(index, value);
                } else if (value != null) {
                    ensureHourlyListIsMutable();
                    this.hourlyList_.set(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setHourlyList(int index, HourlyWeatherNew.Builder builderForValue) {
                if (this.hourlyListBuilder_ == null) {
                    ensureHourlyListIsMutable();
                    this.hourlyList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.hourlyListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addHourlyList(HourlyWeatherNew value) {
                if (this.hourlyListBuilder_ != null) {
                    this.hourlyListBuilder_.addMessage(value);
                } else if (value != null) {
                    ensureHourlyListIsMutable();
                    this.hourlyList_.add(value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addHourlyList(int index, HourlyWeatherNew value) {
                if (this.hourlyListBuilder_ != null) {
                    this.hourlyListBuilder_.addMessage(index, value);
                } else if (value != null) {
                    ensureHourlyListIsMutable();
                    this.hourlyList_.add(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addHourlyList(HourlyWeatherNew.Builder builderForValue) {
                if (this.hourlyListBuilder_ == null) {
                    ensureHourlyListIsMutable();
                    this.hourlyList_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.hourlyListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addHourlyList(int index, HourlyWeatherNew.Builder builderForValue) {
                if (this.hourlyListBuilder_ == null) {
                    ensureHourlyListIsMutable();
                    this.hourlyList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.hourlyListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllHourlyList(Iterable<? extends HourlyWeatherNew> values) {
                if (this.hourlyListBuilder_ == null) {
                    ensureHourlyListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.hourlyList_);
                    onChanged();
                } else {
                    this.hourlyListBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearHourlyList() {
                if (this.hourlyListBuilder_ == null) {
                    this.hourlyList_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                    onChanged();
                } else {
                    this.hourlyListBuilder_.clear();
                }
                return this;
            }

            public Builder removeHourlyList(int index) {
                if (this.hourlyListBuilder_ == null) {
                    ensureHourlyListIsMutable();
                    this.hourlyList_.remove(index);
                    onChanged();
                } else {
                    this.hourlyListBuilder_.remove(index);
                }
                return this;
            }

            public HourlyWeatherNew.Builder getHourlyListBuilder(int index) {
                return (HourlyWeatherNew.Builder) getHourlyListFieldBuilder().getBuilder(index);
            }

            public HourlyWeatherNewOrBuilder getHourlyListOrBuilder(int index) {
                if (this.hourlyListBuilder_ == null) {
                    return this.hourlyList_.get(index);
                }
                return this.hourlyListBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends HourlyWeatherNewOrBuilder> getHourlyListOrBuilderList() {
                if (this.hourlyListBuilder_ != null) {
                    return this.hourlyListBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.hourlyList_);
            }

            public HourlyWeatherNew.Builder addHourlyListBuilder() {
                return (HourlyWeatherNew.Builder) getHourlyListFieldBuilder().addBuilder(HourlyWeatherNew.getDefaultInstance());
            }

            public HourlyWeatherNew.Builder addHourlyListBuilder(int index) {
                return (HourlyWeatherNew.Builder) getHourlyListFieldBuilder().addBuilder(index, HourlyWeatherNew.getDefaultInstance());
            }

            public List<HourlyWeatherNew.Builder> getHourlyListBuilderList() {
                return getHourlyListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<HourlyWeatherNew, HourlyWeatherNew.Builder, HourlyWeatherNewOrBuilder> getHourlyListFieldBuilder() {
                if (this.hourlyListBuilder_ == null) {
                    this.hourlyListBuilder_ = new RepeatedFieldBuilderV3<>(this.hourlyList_, (this.bitField0_ & 32) == 32, getParentForChildren(), isClean());
                    this.hourlyList_ = null;
                }
                return this.hourlyListBuilder_;
            }

            private void ensureDailyListIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.dailyList_ = new ArrayList<>(this.dailyList_);
                    this.bitField0_ |= 64;
                }
            }

            public List<DailyWeatherNew> getDailyListList() {
                if (this.dailyListBuilder_ == null) {
                    return Collections.unmodifiableList(this.dailyList_);
                }
                return this.dailyListBuilder_.getMessageList();
            }

            public int getDailyListCount() {
                if (this.dailyListBuilder_ == null) {
                    return this.dailyList_.size();
                }
                return this.dailyListBuilder_.getCount();
            }

            public DailyWeatherNew getDailyList(int index) {
                if (this.dailyListBuilder_ == null) {
                    return this.dailyList_.get(index);
                }
                return this.dailyListBuilder_.getMessage(index);
            }

            public Builder setDailyList(int index, DailyWeatherNew value) {
                if (this.dailyListBuilder_ != null) {
                    this.dailyListBuilder_.setMessage(index, value);
                } else if (value != null) {
                    ensureDailyListIsMutable();
                    this.dailyList_.set(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setDailyList(int index, DailyWeatherNew.Builder builderForValue) {
                if (this.dailyListBuilder_ == null) {
                    ensureDailyListIsMutable();
                    this.dailyList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.dailyListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addDailyList(DailyWeatherNew value) {
                if (this.dailyListBuilder_ != null) {
                    this.dailyListBuilder_.addMessage(value);
                } else if (value != null) {
                    ensureDailyListIsMutable();
                    this.dailyList_.add(value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addDailyList(int index, DailyWeatherNew value) {
                if (this.dailyListBuilder_ != null) {
                    this.dailyListBuilder_.addMessage(index, value);
                } else if (value != null) {
                    ensureDailyListIsMutable();
                    this.dailyList_.add(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addDailyList(DailyWeatherNew.Builder builderForValue) {
                if (this.dailyListBuilder_ == null) {
                    ensureDailyListIsMutable();
                    this.dailyList_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.dailyListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addDailyList(int index, DailyWeatherNew.Builder builderForValue) {
                if (this.dailyListBuilder_ == null) {
                    ensureDailyListIsMutable();
                    this.dailyList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.dailyListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllDailyList(Iterable<? extends DailyWeatherNew> values) {
                if (this.dailyListBuilder_ == null) {
                    ensureDailyListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.dailyList_);
                    onChanged();
                } else {
                    this.dailyListBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearDailyList() {
                if (this.dailyListBuilder_ == null) {
                    this.dailyList_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                    onChanged();
                } else {
                    this.dailyListBuilder_.clear();
                }
                return this;
            }

            public Builder removeDailyList(int index) {
                if (this.dailyListBuilder_ == null) {
                    ensureDailyListIsMutable();
                    this.dailyList_.remove(index);
                    onChanged();
                } else {
                    this.dailyListBuilder_.remove(index);
                }
                return this;
            }

            public DailyWeatherNew.Builder getDailyListBuilder(int index) {
                return (DailyWeatherNew.Builder) getDailyListFieldBuilder().getBuilder(index);
            }

            public DailyWeatherNewOrBuilder getDailyListOrBuilder(int index) {
                if (this.dailyListBuilder_ == null) {
                    return this.dailyList_.get(index);
                }
                return this.dailyListBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends DailyWeatherNewOrBuilder> getDailyListOrBuilderList() {
                if (this.dailyListBuilder_ != null) {
                    return this.dailyListBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.dailyList_);
            }

            public DailyWeatherNew.Builder addDailyListBuilder() {
                return (DailyWeatherNew.Builder) getDailyListFieldBuilder().addBuilder(DailyWeatherNew.getDefaultInstance());
            }

            public DailyWeatherNew.Builder addDailyListBuilder(int index) {
                return (DailyWeatherNew.Builder) getDailyListFieldBuilder().addBuilder(index, DailyWeatherNew.getDefaultInstance());
            }

            public List<DailyWeatherNew.Builder> getDailyListBuilderList() {
                return getDailyListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DailyWeatherNew, DailyWeatherNew.Builder, DailyWeatherNewOrBuilder> getDailyListFieldBuilder() {
                if (this.dailyListBuilder_ == null) {
                    this.dailyListBuilder_ = new RepeatedFieldBuilderV3<>(this.dailyList_, (this.bitField0_ & 64) == 64, getParentForChildren(), isClean());
                    this.dailyList_ = null;
                }
                return this.dailyListBuilder_;
            }

            public boolean hasSunRise() {
                return this.sunRiseBuilder_ != null || this.sunRise_ != null;
            }

            public SunRise getSunRise() {
                if (this.sunRiseBuilder_ != null) {
                    return this.sunRiseBuilder_.getMessage();
                }
                SunRise sunRise = this.sunRise_;
                return sunRise == null ? SunRise.getDefaultInstance() : sunRise;
            }

            public Builder setSunRise(SunRise value) {
                if (this.sunRiseBuilder_ != null) {
                    this.sunRiseBuilder_.setMessage(value);
                } else if (value != null) {
                    this.sunRise_ = value;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setSunRise(SunRise.Builder builderForValue) {
                if (this.sunRiseBuilder_ == null) {
                    this.sunRise_ = builderForValue.build();
                    onChanged();
                } else {
                    this.sunRiseBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeSunRise(SunRise value) {
                if (this.sunRiseBuilder_ == null) {
                    SunRise sunRise = this.sunRise_;
                    if (sunRise != null) {
                        this.sunRise_ = SunRise.newBuilder(sunRise).mergeFrom(value).buildPartial();
                    } else {
                        this.sunRise_ = value;
                    }
                    onChanged();
                } else {
                    this.sunRiseBuilder_.mergeFrom(value);
                }
                return this;
            }

            public Builder clearSunRise() {
                if (this.sunRiseBuilder_ == null) {
                    this.sunRise_ = null;
                    onChanged();
                } else {
                    this.sunRise_ = null;
                    this.sunRiseBuilder_ = null;
                }
                return this;
            }

            public SunRise.Builder getSunRiseBuilder() {
                onChanged();
                return (SunRise.Builder) getSunRiseFieldBuilder().getBuilder();
            }

            public SunRiseOrBuilder getSunRiseOrBuilder() {
                if (this.sunRiseBuilder_ != null) {
                    return this.sunRiseBuilder_.getMessageOrBuilder();
                }
                SunRise sunRise = this.sunRise_;
                return sunRise == null ? SunRise.getDefaultInstance() : sunRise;
            }

            private SingleFieldBuilderV3<SunRise, SunRise.Builder, SunRiseOrBuilder> getSunRiseFieldBuilder() {
                if (this.sunRiseBuilder_ == null) {
                    this.sunRiseBuilder_ = new SingleFieldBuilderV3<>(getSunRise(), getParentForChildren(), isClean());
                    this.sunRise_ = null;
                }
                return this.sunRiseBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }

        public static WeatherPushNew getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WeatherPushNew> parser() {
            return PARSER;
        }

        public Parser<WeatherPushNew> getParserForType() {
            return PARSER;
        }

        public WeatherPushNew getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface WeatherPullNewOrBuilder extends MessageOrBuilder {
        boolean getIsSuc();
    }

    public static final class WeatherPullNew extends GeneratedMessageV3 implements WeatherPullNewOrBuilder {
        public static final int IS_SUC_FIELD_NUMBER = 1;
        private static final WeatherPullNew DEFAULT_INSTANCE = new WeatherPullNew();
        private static final Parser<WeatherPullNew> PARSER = new AbstractParser<WeatherPullNew>() {
            public WeatherPullNew parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WeatherPullNew(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private boolean isSuc_;
        private byte memoizedIsInitialized;

        private WeatherPullNew(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private WeatherPullNew() {
            this.memoizedIsInitialized = -1;
            this.isSuc_ = false;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private WeatherPullNew(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag != 8) {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                    } else {
                        this.isSuc_ = input.readBool();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Weather.internal_static_EP_WeatherPullNew_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Weather.internal_static_EP_WeatherPullNew_fieldAccessorTable.ensureFieldAccessorsInitialized(WeatherPullNew.class, Builder.class);
        }

        public boolean getIsSuc() {
            return this.isSuc_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            boolean z = this.isSuc_;
            if (z) {
                output.writeBool(1, z);
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            boolean z = this.isSuc_;
            if (z) {
                size = 0 + CodedOutputStream.computeBoolSize(1, z);
            }
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WeatherPullNew)) {
                return super.equals(obj);
            }
            WeatherPullNew other = (WeatherPullNew) obj;
            return getIsSuc() == other.getIsSuc();
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = (hash * 37 + 1) * 53 + Internal.hashBoolean(getIsSuc());
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static WeatherPullNew parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WeatherPullNew parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WeatherPullNew parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WeatherPullNew parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WeatherPullNew parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static WeatherPullNew parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WeatherPullNew parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static WeatherPullNew parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WeatherPullNew parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static WeatherPullNew parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WeatherPullNew prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WeatherPullNewOrBuilder {
            private boolean isSuc_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Weather.internal_static_EP_WeatherPullNew_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Weather.internal_static_EP_WeatherPullNew_fieldAccessorTable.ensureFieldAccessorsInitialized(WeatherPullNew.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (WeatherPullNew.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.isSuc_ = false;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Weather.internal_static_EP_WeatherPullNew_descriptor;
            }

            public WeatherPullNew getDefaultInstanceForType() {
                return WeatherPullNew.getDefaultInstance();
            }

            public WeatherPullNew build() {
                WeatherPullNew result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public WeatherPullNew buildPartial() {
                WeatherPullNew result = new WeatherPullNew(this);
                result.isSuc_ = this.isSuc_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof WeatherPullNew) {
                    return mergeFrom((WeatherPullNew) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(WeatherPullNew other) {
                if (other == WeatherPullNew.getDefaultInstance()) {
                    return this;
                }
                if (other.getIsSuc()) {
                    setIsSuc(other.getIsSuc());
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WeatherPullNew parsedMessage = null;
                try {
                    parsedMessage = WeatherPullNew.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WeatherPullNew) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean getIsSuc() {
                return this.isSuc_;
            }

            public Builder setIsSuc(boolean value) {
                this.isSuc_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsSuc() {
                this.isSuc_ = false;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }

        public static WeatherPullNew getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WeatherPullNew> parser() {
            return PARSER;
        }

        public Parser<WeatherPullNew> getParserForType() {
            return PARSER;
        }

        public WeatherPullNew getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface SunRiseOrBuilder extends MessageOrBuilder {
        String getSunRise();

        ByteString getSunRiseBytes();

        String getSunSet();

        ByteString getSunSetBytes();
    }

    public static final class SunRise extends GeneratedMessageV3 implements SunRiseOrBuilder {
        public static final int SUN_RISE_FIELD_NUMBER = 1;
        public static final int SUN_SET_FIELD_NUMBER = 2;
        private static final SunRise DEFAULT_INSTANCE = new SunRise();
        private static final Parser<SunRise> PARSER = new AbstractParser<SunRise>() {
            public SunRise parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SunRise(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private volatile Object sunRise_;
        private volatile Object sunSet_;

        private SunRise(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SunRise() {
            this.memoizedIsInitialized = -1;
            this.sunRise_ = "";
            this.sunSet_ = "";
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private SunRise(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.sunRise_ = input.readStringRequireUtf8();
                    } else if (tag != 18) {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                    } else {
                        this.sunSet_ = input.readStringRequireUtf8();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Weather.internal_static_EP_SunRise_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Weather.internal_static_EP_SunRise_fieldAccessorTable.ensureFieldAccessorsInitialized(SunRise.class, Builder.class);
        }

        public String getSunRise() {
            Object ref = this.sunRise_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sunRise_ = s;
            return s;
        }

        public ByteString getSunRiseBytes() {
            Object ref = this.sunRise_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sunRise_ = b;
            return b;
        }

        public String getSunSet() {
            Object ref = this.sunSet_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.sunSet_ = s;
            return s;
        }

        public ByteString getSunSetBytes() {
            Object ref = this.sunSet_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sunSet_ = b;
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getSunRiseBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.sunRise_);
            }
            if (!getSunSetBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.sunSet_);
            }
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (!getSunRiseBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.sunRise_);
            }
            if (!getSunSetBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.sunSet_);
            }
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SunRise)) {
                return super.equals(obj);
            }
            SunRise other = (SunRise) obj;
            return getSunRise().equals(other.getSunRise()) && getSunSet().equals(other.getSunSet());
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = (hash * 37 + 1) * 53 + getSunRise().hashCode();
            hash = (hash * 37 + 2) * 53 + getSunSet().hashCode();
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static SunRise parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SunRise parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SunRise parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SunRise parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SunRise parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SunRise parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SunRise parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SunRise parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SunRise parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SunRise parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SunRise prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SunRiseOrBuilder {
            private Object sunRise_;
            private Object sunSet_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Weather.internal_static_EP_SunRise_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Weather.internal_static_EP_SunRise_fieldAccessorTable.ensureFieldAccessorsInitialized(SunRise.class, Builder.class);
            }

            private Builder() {
                this.sunRise_ = "";
                this.sunSet_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.sunRise_ = "";
                this.sunSet_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SunRise.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.sunRise_ = "";
                this.sunSet_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Weather.internal_static_EP_SunRise_descriptor;
            }

            public SunRise getDefaultInstanceForType() {
                return SunRise.getDefaultInstance();
            }

            public SunRise build() {
                SunRise result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public SunRise buildPartial() {
                SunRise result = new SunRise(this);
                result.sunRise_ = this.sunRise_;
                result.sunSet_ = this.sunSet_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SunRise) {
                    return mergeFrom((SunRise) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SunRise other) {
                if (other == SunRise.getDefaultInstance()) {
                    return this;
                }
                if (!other.getSunRise().isEmpty()) {
                    this.sunRise_ = other.sunRise_;
                    onChanged();
                }
                if (!other.getSunSet().isEmpty()) {
                    this.sunSet_ = other.sunSet_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SunRise parsedMessage = null;
                try {
                    parsedMessage = SunRise.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SunRise) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getSunRise() {
                Object ref = this.sunRise_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.sunRise_ = s;
                return s;
            }

            public ByteString getSunRiseBytes() {
                Object ref = this.sunRise_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sunRise_ = b;
                return b;
            }

            public Builder setSunRise(String value) {
                if (value != null) {
                    this.sunRise_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSunRise() {
                this.sunRise_ = SunRise.getDefaultInstance().getSunRise();
                onChanged();
                return this;
            }

            public Builder setSunRiseBytes(ByteString value) {
                if (value != null) {
                    SunRise.checkByteStringIsUtf8(value);
                    this.sunRise_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getSunSet() {
                Object ref = this.sunSet_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.sunSet_ = s;
                return s;
            }

            public ByteString getSunSetBytes() {
                Object ref = this.sunSet_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sunSet_ = b;
                return b;
            }

            public Builder setSunSet(String value) {
                if (value != null) {
                    this.sunSet_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSunSet() {
                this.sunSet_ = SunRise.getDefaultInstance().getSunSet();
                onChanged();
                return this;
            }

            public Builder setSunSetBytes(ByteString value) {
                if (value != null) {
                    SunRise.checkByteStringIsUtf8(value);
                    this.sunSet_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }

        public static SunRise getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SunRise> parser() {
            return PARSER;
        }

        public Parser<SunRise> getParserForType() {
            return PARSER;
        }

        public SunRise getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
