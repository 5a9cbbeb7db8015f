/*
 * Builder pattern for House. Builder starts from height 100, width 100 and colour red. Each add
 * method replaces one value and returns the same builder for chaining. build passes the builder to
 * the House constructor, which reads the three values.
 */
package com.bradalio.jkt.utils;

public class House {
    public House(Builder builder) {
        int height = builder.height;
        int width = builder.width;
        String color = builder.color;

    }

    /**
     * {@code House} 内容构造器
     */
    public static final class Builder {
        private int height = 100;
        private int width = 100;
        private String color = "red";

        /**
         * Package-private, so only code in this package can create a builder.
         */
        Builder() {
        }

        public Builder addHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder addColor(String color) {
            this.color = color;
            return this;
        }

        public House build() {
            return new House(this);
        }
    }



}
