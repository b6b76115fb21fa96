/* Stand-in for the CountdownView library: which units a CountdownView shows and how its digits and suffixes look. Unset values leave the view unchanged. */
package cn.iwgang.countdownview;

/**
 * Carries each option as a nullable box so that dynamicShow copies only the ones a Builder set;
 * build hands back the builder's own instance, so setters called after build still change that
 * config.
 */
public class DynamicConfig {
    Float timeTextSize;
    Integer timeTextColor;
    Boolean timeTextBold;
    Float suffixTextSize;
    Integer suffixTextColor;
    Boolean suffixTextBold;
    String suffixDay;
    String suffixHour;
    String suffixMinute;
    String suffixSecond;
    Boolean showDay;
    Boolean showHour;
    Boolean showMinute;
    Boolean showSecond;
    Boolean showMillisecond;

    private DynamicConfig() {
    }

    public static class Builder {
        private final DynamicConfig mConfig = new DynamicConfig();

        /** Size in sp. */
        public Builder setTimeTextSize(float size) {
            mConfig.timeTextSize = size;
            return this;
        }

        public Builder setTimeTextColor(int color) {
            mConfig.timeTextColor = color;
            return this;
        }

        public Builder setTimeTextBold(boolean bold) {
            mConfig.timeTextBold = bold;
            return this;
        }

        /** Size in sp. */
        public Builder setSuffixTextSize(float size) {
            mConfig.suffixTextSize = size;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            mConfig.suffixTextColor = color;
            return this;
        }

        public Builder setSuffixTextBold(boolean bold) {
            mConfig.suffixTextBold = bold;
            return this;
        }

        public Builder setSuffixDay(String suffix) {
            mConfig.suffixDay = suffix;
            return this;
        }

        public Builder setSuffixHour(String suffix) {
            mConfig.suffixHour = suffix;
            return this;
        }

        public Builder setSuffixMinute(String suffix) {
            mConfig.suffixMinute = suffix;
            return this;
        }

        public Builder setSuffixSecond(String suffix) {
            mConfig.suffixSecond = suffix;
            return this;
        }

        /** Kept for callers; a one-line text view keeps suffixes on the digits' baseline. */
        public Builder setSuffixGravity(int gravity) {
            return this;
        }

        public Builder setShowDay(boolean show) {
            mConfig.showDay = show;
            return this;
        }

        public Builder setShowHour(boolean show) {
            mConfig.showHour = show;
            return this;
        }

        public Builder setShowMinute(boolean show) {
            mConfig.showMinute = show;
            return this;
        }

        public Builder setShowSecond(boolean show) {
            mConfig.showSecond = show;
            return this;
        }

        public Builder setShowMillisecond(boolean show) {
            mConfig.showMillisecond = show;
            return this;
        }

        public DynamicConfig build() {
            return mConfig;
        }
    }
}
