// Stand-in for the records a sports watch keeps in its memory (what its sensors measured): days of steps a minute,
// heart rate a second and step check-ins, GPS runs with their points and laps, interval trainings. A run fills them
// in before the app syncs; SyncHandlers answers the app's file, list and data commands from them.
package simwatch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Records {

    /** the records of one day */
    public static class Day {
        public final Calendar date;
        /** steps of each minute */
        public final int[] steps = new int[1440];
        /** heart rate of each second, 0 where none was measured */
        public final int[] heartRate = new int[86400];
        /** the day's calories as the watch counts them, in kcal (0: it counts none) */
        public int kcal;
        /** the day's distance as the watch counts it, in metres */
        public int metres;
        /** step check-ins: start second, end second, steps */
        public final List<int[]> checkins = new ArrayList<int[]>();

        Day(Calendar date) {
            this.date = date;
        }

        /** perMinute steps in each minute of [from, to) */
        public Day steps(int fromMinute, int toMinute, int perMinute) {
            for (int i = fromMinute; i < toMinute; i++) {
                steps[i] = perMinute;
            }
            return this;
        }

        /** bpm in each second of [from, to) */
        public Day heartRate(int fromSecond, int toSecond, int bpm) {
            for (int i = fromSecond; i < toSecond; i++) {
                heartRate[i] = bpm;
            }
            return this;
        }

        public Day checkin(int startSecond, int endSecond, int steps) {
            checkins.add(new int[]{startSecond, endSecond, steps});
            return this;
        }

        public String name(String pattern) {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date.getTime());
        }

        public int totalSteps() {
            int sum = 0;
            for (int s : steps) {
                sum += s;
            }
            return sum;
        }

        boolean hasHeartRate() {
            for (int h : heartRate) {
                if (h > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /** a GPS run: a point every interval seconds (latitude, longitude, altitude), laps at their end second */
    public static class Track {
        public final Calendar start;
        public int seconds;
        public int metres;
        public int kcal;
        public int avgHr;
        public int maxHr;
        public int interval = 10;
        public final List<double[]> points = new ArrayList<double[]>();
        /** laps: second the lap ends, metres run up to then, index of the point there */
        public final List<int[]> laps = new ArrayList<int[]>();

        Track(Calendar start) {
            this.start = start;
        }

        public Track point(double lat, double lon, int altitude) {
            points.add(new double[]{lat, lon, altitude});
            return this;
        }

        public Track lap(int second, int metres, int point) {
            laps.add(new int[]{second, metres, point});
            return this;
        }

        public String name(String pattern) {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(start.getTime());
        }
    }

    /** an interval training as an E2 watch keeps it */
    public static class Interval {
        public final Calendar start;
        public int sportType, totalSeconds, loops, maxHr, avgHr, kcal, hrZoneSeconds;

        Interval(Calendar start) {
            this.start = start;
        }
    }

    /** an activity of a band's activity list (minutes long) */
    public static class Activity {
        public final Calendar start;
        public int minutes, cadence, kcal, distance;

        Activity(Calendar start) {
            this.start = start;
        }
    }

    public final List<Day> days = Collections.synchronizedList(new ArrayList<Day>());
    public final List<Activity> activities = Collections.synchronizedList(new ArrayList<Activity>());
    public final List<Track> tracks = Collections.synchronizedList(new ArrayList<Track>());
    public final List<Interval> intervals = Collections.synchronizedList(new ArrayList<Interval>());
    /** packet numbers the radio loses in the first sending of each file (the app asks for them again) */
    public final Set<Integer> lost = Collections.synchronizedSet(new HashSet<Integer>());

    /** the day daysAgo days before today, made on first use */
    public synchronized Day day(int daysAgo) {
        Calendar c = midnight(daysAgo);
        for (Day d : days) {
            if (d.date.equals(c)) {
                return d;
            }
        }
        Day d = new Day(c);
        days.add(d);
        Collections.sort(days, (a, b) -> a.date.compareTo(b.date));
        return d;
    }

    /** a run starting daysAgo days before today at hour:minute */
    public Track track(int daysAgo, int hour, int minute, int seconds, int metres) {
        Calendar c = midnight(daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        Track t = new Track(c);
        t.seconds = seconds;
        t.metres = metres;
        tracks.add(t);
        return t;
    }

    public Interval interval(int daysAgo, int hour, int minute) {
        Calendar c = midnight(daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        Interval i = new Interval(c);
        intervals.add(i);
        return i;
    }

    public Activity activity(int daysAgo, int hour, int minute, int minutes) {
        Calendar c = midnight(daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        Activity a = new Activity(c);
        a.minutes = minutes;
        activities.add(a);
        return a;
    }

    Day find(int yy, int mm, int dd) {
        synchronized (days) {
            for (Day d : days) {
                if (d.date.get(Calendar.YEAR) % 100 == yy && d.date.get(Calendar.MONTH) + 1 == mm && d.date.get(Calendar.DAY_OF_MONTH) == dd) {
                    return d;
                }
            }
        }
        return null;
    }

    Day find(String yyMMdd) {
        return find(Integer.parseInt(yyMMdd.substring(0, 2)), Integer.parseInt(yyMMdd.substring(2, 4)), Integer.parseInt(yyMMdd.substring(4, 6)));
    }

    Track findTrack(String yyMMddHHmm) {
        synchronized (tracks) {
            for (Track t : tracks) {
                if (t.name("yyMMddHHmm").equals(yyMMddHHmm.substring(0, 10))) {
                    return t;
                }
            }
        }
        return null;
    }

    private static Calendar midnight(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
