// Replacement for the app's REST API server (RequestApi.baseUrl), which can't be had: its
// in-memory store, seeded from seed.json beside this file. Times in the seed are hours relative to
// the moment the store is made, so events and lists stay current whenever it runs.
package com.brasaren.leying.apiserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final long HOUR = 3600_000L;

    static final class Category {
        int id;
        String name;
    }

    static final class User {
        int id;
        String platform;
        String openid;
        String nickname;
        String email = "";
    }

    /** A short video or a movie; movies carry the movie fields and play from their streams. */
    static final class Video {
        String vid;
        int id;
        String title;
        int category;
        String desc = "";
        int duration;
        int playcount;
        int votes;
        int recommended;
        int downloadable;
        int[] code_rate;
        String movie;
        // movie fields
        String genre;
        String directors;
        String screenwriter;
        String stars;
        String area;
        String language;
        String release_date;
        int is_online;
        transient boolean isMovie;
        transient Set<String> voters = new LinkedHashSet<>();
    }

    static final class Page {
        int id;
        String title;
        String desc;
        String body;
    }

    static final class Comment {
        int id;
        String vid;
        int user;
        String comment;
        int votes;
        int hours_ago;
        int replied_user;
        transient long time;
        transient Set<String> voters = new LinkedHashSet<>();
    }

    static final class Leyingdan {
        int id;
        String title;
        String desc = "";
        int user;
        List<String> videos = new ArrayList<>();
        Set<Integer> favourited_by = new LinkedHashSet<>();
        int recommended;
        int updated_hours_ago;
        String cover;
        transient boolean isDefault;
        transient long created;
        transient long updated;
    }

    static final class Service {
        int id;
        String name;
        String color;
    }

    static final class Location {
        int id;
        String name;
        String address;
        String longitude;
        String latitude;
        String price;
        int max_cnt;
        int min_cnt;
        int reg_cnt;
        long[] hours;
    }

    static final class Event {
        int id;
        String title;
        String intro;
        String description;
        String rule;
        int price;
        int activity_type;
        int page;
        Service service;
        List<String> reg_info = new ArrayList<>();
        long[] join_hours;
        List<Location> locations = new ArrayList<>();
    }

    static final class Registration {
        int user;
        int event;
        int location;
        long time;
        Map<String, String> fields;
    }

    static final class Record {
        int id;
        int user;
        String vid;
        long last_time;
        int watched_duration;
    }

    static final class Feedback {
        long time;
        Integer user;
        String content;
        String contact;
    }

    /** The shape of seed.json. */
    static final class Seed {
        List<Category> categories;
        List<Integer> default_categories;
        List<User> users;
        List<Video> videos;
        List<Video> movies;
        List<Page> pages;
        List<Integer> home_links;
        List<Comment> comments;
        List<Leyingdan> leyingdan;
        List<Event> events;
        List<String> keywords;
    }

    final long start = System.currentTimeMillis();
    final Seed seed;
    final Map<String, Video> videos = new LinkedHashMap<>();
    final List<User> users;
    final List<Comment> comments;
    final List<Leyingdan> lists;
    final List<Registration> registrations = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, List<Integer>> userCategories = new HashMap<>();
    final Map<String, Integer> feedCursors = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final Map<Integer, byte[]> uploads = new HashMap<>();
    int nextId = 5000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path beside " + Store.class.getName());
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            seed = new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Video v : seed.videos) {
            add(v, false);
        }
        for (Video m : seed.movies) {
            add(m, true);
        }
        users = new ArrayList<>(seed.users);
        comments = new ArrayList<>(seed.comments);
        for (Comment c : comments) {
            c.id = ++nextId;
            c.time = start - c.hours_ago * HOUR;
            c.voters = seeded(c.votes);
        }
        lists = new ArrayList<>(seed.leyingdan);
        for (Leyingdan l : lists) {
            l.updated = start - l.updated_hours_ago * HOUR;
            l.created = l.updated - 24 * HOUR * (10 - l.id);
        }
        for (User u : users) {
            addDefaultList(u);
        }
    }

    /** Every user's default list, 我的收藏: private, first among the user's own lists, never deleted. */
    void addDefaultList(User u) {
        Leyingdan l = new Leyingdan();
        l.id = ++nextId;
        l.title = "我的收藏";
        l.user = u.id;
        l.isDefault = true;
        l.created = System.currentTimeMillis();
        l.updated = l.created;
        lists.add(l);
    }

    private void add(Video v, boolean movie) {
        v.isMovie = movie;
        v.voters = seeded(v.votes);
        videos.put(v.vid, v);
    }

    /** Stands for the votes cast before the store was made, so later votes add up from there. */
    private static Set<String> seeded(int count) {
        Set<String> voters = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            voters.add("seed:" + i);
        }
        return voters;
    }

    User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    Leyingdan list(int id) {
        for (Leyingdan l : lists) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    Event event(int id) {
        for (Event e : seed.events) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    Page page(int id) {
        for (Page p : seed.pages) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Video videoById(int id) {
        for (Video v : videos.values()) {
            if (v.id == id && !v.isMovie) {
                return v;
            }
        }
        return null;
    }

    int registered(Location l) {
        int n = l.reg_cnt;
        for (Registration r : registrations) {
            if (r.location == l.id) {
                n++;
            }
        }
        return n;
    }

    Registration registration(int user, int event) {
        for (Registration r : registrations) {
            if (r.user == user && r.event == event) {
                return r;
            }
        }
        return null;
    }

    /** An event runs from its first location's start to its last one's end, or over its join window. */
    long eventStart(Event e) {
        long h = e.locations.isEmpty() ? e.join_hours[0] : Long.MAX_VALUE;
        for (Location l : e.locations) {
            h = Math.min(h, l.hours[0]);
        }
        return start + h * HOUR;
    }

    long eventEnd(Event e) {
        long h = e.locations.isEmpty() ? e.join_hours[1] : Long.MIN_VALUE;
        for (Location l : e.locations) {
            h = Math.max(h, l.hours[1]);
        }
        return start + h * HOUR;
    }
}
