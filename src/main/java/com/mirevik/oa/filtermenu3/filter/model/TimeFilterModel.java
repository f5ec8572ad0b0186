/*
 * Lists preset time ranges, each with a display label and start and end bounds in seconds. Every
 * constant overrides the two abstract getters by dividing a DateTool millisecond value by 1000.
 * The bounds are computed again on each call rather than stored.
 */
package com.mirevik.oa.filtermenu3.filter.model;

import com.mirevik.oa.common.utils.DateTool;

public enum TimeFilterModel implements BaseLabelBean {
    TODAY("今天") {
        @Override
        public long getStartTime() {
            // Integer division truncates, so 86,399,999 ms becomes 86,399 s; every bound in this
            // enum follows this rule.
            return DateTool.getCurrentDayBeginMillis() / 1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getCurrentDayEndMillis() / 1000;
        }
    }, YESTERDAY("昨天") {
        @Override
        public long getStartTime() {
            return DateTool.getSomeDayBeginMillis(1)/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getSomeDayEndMillis(1)/1000;
        }
    }, LAST_7_DAY("最近7天") {
        @Override
        public long getStartTime() {
            return DateTool.getNear7DayStartMillis()/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getNear7DayEndMillis()/1000;
        }
    }, LAST_30_DAY("最近30天") {
        @Override
        public long getStartTime() {
            return DateTool.getNear30DayStartMillis()/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getNear30DayEndMillis()/1000;
        }
    }, THIS_WEEK("本周") {
        @Override
        public long getStartTime() {
            return  DateTool.getCurrentWeekBeginMillis()/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getCurrentWeekEndMillis()/1000;
        }
    }, THIS_MONTH("本月") {
        @Override
        public long getStartTime() {
            return DateTool.getCurrentMonthBeginMillis()/1000;
        }

        @Override
        public long getEndTime() {
            return  DateTool.getCurrentMonthEndMillis()/1000;
        }
    }, LAST_WEEK("上周") {
        @Override
        public long getStartTime() {
            return DateTool.getLastWeekMonday()/1000;
        }

        @Override
        public long getEndTime() {
            // The range ends one second before this week's Monday: a Monday at 604,800 s gives an
            // end of 604,799.
            return (DateTool.getThisWeekMonday()/1000)-1;
        }
    }, LAST_MONTH("上月") {
        @Override
        public long getStartTime() {
            // LAST_MONTH passes 1 to the month helpers, as YESTERDAY does to the day helpers.
            return DateTool.getSomeMonthBeginMillis(1)/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getSomeMonthEndMillis(1)/1000;
        }
    }, THIS_SEASON("本季度") {
        @Override
        public long getStartTime() {
            return DateTool.getSeasonStartTime(0)/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getSeasonEndTime(0)/1000;
        }
    }, LAST_SEASON("上季度") {
        @Override
        public long getStartTime() {
            // LAST_SEASON passes -3 to the same season helpers where THIS_SEASON passes 0.
            return DateTool.getSeasonStartTime(-3)/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getSeasonEndTime(-3)/1000;
        }
    }, THIS_YEAR("本年") {
        @Override
        public long getStartTime() {
            return DateTool.getYearStartTime(0)/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getYearEndTime(0)/1000;
        }
    }, LAST_YEAR("去年") {
        @Override
        public long getStartTime() {
            // LAST_YEAR passes -1 to the same year helpers where THIS_YEAR passes 0.
            return DateTool.getYearStartTime(-1)/1000;
        }

        @Override
        public long getEndTime() {
            return DateTool.getYearEndTime(-1)/1000;
        }
    };


    /**
     * Display label set by the constructor; it is distinct from the built-in name() method, which
     * returns the constant identifier such as TODAY.
     */
    public String name;

    TimeFilterModel(String value) {
        name = value;
    }
    /**
     * Start bound in seconds; each constant supplies its own body.
     */
    public abstract long getStartTime();

    /**
     * End bound in seconds, taken from the constant's DateTool call and divided by 1000.
     */
    public abstract long getEndTime();

    @Override
    public String getLabelName() {
        return null;
    }

    @Override
    public String getLabelValue() {
        return null;
    }

}
