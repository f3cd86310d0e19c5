/*
 * Holds two immutable switch flags copied from a Builder, whose setters return the builder so
 * calls can chain before build.
 */
package app.ads.core;

// 由 Builder 构建的开关配置，Builder 的 disable 方法关闭对应开关
public final class SwitchConfig {
    public final boolean optionOne;
    public final boolean optionSix;

    public SwitchConfig(Builder builder){
        this.optionOne = builder.optionOne;
        this.optionSix = builder.optionSix;
    }

    public boolean isOptionSix() {
        return optionSix;
    }

    public boolean isOptionOne() {
        return optionOne;
    }

    /**
     * Defaults are optionOne off and every other option on; only optionOne and optionSix reach the
     * built config.
     */
    public static final class Builder {

        public boolean optionOne = false;

        public boolean optionTwo = true;

        public boolean optionThree = true;

        public boolean optionFour = true;

        public boolean optionFive = true;

        public boolean optionSix = true;

        public Builder setOptionOne(boolean optionOne){
            this.optionOne = optionOne;
            return this;
        }

        public Builder disableOptionTwo(){
            this.optionTwo = false;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current flags, so later builder
         * changes do not affect configs already built.
         */
        public SwitchConfig build(){
            return new SwitchConfig(this);
        }

        public Builder disableOptionFive() {
            this.optionFive = false;
            return this;
        }
    }

}
