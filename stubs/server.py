#!/usr/bin/env python3
"""Stand-in for the app's web API, which can't be had here. Answers GET /NAME.php?... for every call
in ApiService from the seed data below and keeps every write in memory while it runs.
The parameters filter, package, dbname, count and catid are taken and not used.
Run: python3 stubs/server.py [port]  (listens on 127.0.0.1, port 8080 unless given)"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

CATEGORIES = [{"id": 1, "name": "Songs"}, {"id": 2, "name": "Comedy"}, {"id": 3, "name": "Films"}]
# videoid, title, categoryid, subcategoryid, HD; the last is the newest
SEED = [("v1", "Pahadi Geet", 1, 11, True), ("v2", "Jagar", 1, 12, False), ("v3", "Mandan", 1, 11, False),
        ("v4", "Ghughuti", 1, 12, True), ("v5", "Village Comedy", 2, 21, False), ("v6", "Fauji Jokes", 2, 21, True),
        ("v7", "Mela Comedy", 2, 22, False), ("v8", "Bharat Film", 3, 31, True), ("v9", "Kauthig Film", 3, 31, False),
        ("v10", "Chakrachal", 3, 32, False), ("v11", "Nanda Devi Song", 1, 11, True), ("v12", "Thadya Song", 1, 12, False)]
VIDEOS = [{"videoid": i, "title": t, "categoryid": c, "subcategoryid": s} for i, t, c, s, hd in SEED]
BY_ID = {v["videoid"]: v for v in VIDEOS}
HD = [BY_ID[i] for i, t, c, s, hd in SEED if hd]
ADS = [{"adid": "a1", "image": "http://localhost:8080/a1.png", "link": "http://localhost:8080/"},
       {"adid": "a2", "image": "http://localhost:8080/a2.png", "link": "http://localhost:8080/"}]
YOUTUBE_API = "YOUTUBE_API_KEY_PLACEHOLDER"

devices, comments, favourites, history, watches, reports, reviews, views, adfree = {}, {}, {}, {}, {}, {}, [], {}, set()


def page(items, q):
    offset = int(q["offset"])
    return items[offset:offset + 10]


def user_id(q):
    return devices.setdefault(q["deviceid"], str(len(devices) + 1))


def add_comment(q):
    comments.setdefault(q["videoid"], []).append({"userid": q["userid"], "comment": q["comment"]})
    return str(len(comments[q["videoid"]]))


def set_favourite(q):
    marks = favourites.setdefault(q["userid"], [])
    on = q["videoid"] not in marks
    if on:
        marks.append(q["videoid"])
    else:
        marks.remove(q["videoid"])
    return {"favourite": on, "videos": [BY_ID[i] for i in marks]}


def suggested(q):
    others = [v for v in VIDEOS if v["categoryid"] == int(q["categoryid"]) and v["videoid"] != q["videoid"]]
    return {"favourite": q["videoid"] in favourites.get(q["userid"], []), "videos": others}


def insert_user_video(q):
    watched = history.setdefault(q["userid"], [])
    if q["videoid"] in watched:
        watched.remove(q["videoid"])
    watched.insert(0, q["videoid"])
    watches[q["videoid"]] = watches.get(q["videoid"], 0) + 1
    return str(watches[q["videoid"]])


def video_error(q):
    reports.setdefault(q["videoid"], []).append((q["reason"], q["userid"]))
    return str(len(reports[q["videoid"]]))


def save_review(q):
    reviews.append((q["userid"], q["review"]))
    return str(len(reviews))


def notification_video(q):
    watched = history.get(q["userid"], [])
    return next((v for v in reversed(VIDEOS) if v["videoid"] not in watched), None)


def made_ad_free(q):
    adfree.add(q["userid"])
    return q["userid"]


def ads(q):
    if q["uid"] in adfree:
        return None
    return min(ADS, key=lambda ad: views.get(("updateAdsSeen", q["uid"], ad["adid"]), 0)
               + views.get(("updateBackAdsSeen", q["uid"], ad["adid"]), 0))


def ad_seen(name):
    def count(q):
        key = (name, q["uid"], q["adid"])
        views[key] = views.get(key, 0) + 1
        return str(views[key])
    return count


ROUTES = {
    "getCategories": lambda q: CATEGORIES,
    "getUserId": user_id,
    "getSettings": lambda q: {"youtubeApi": YOUTUBE_API, "adsVisibility": q["userid"] not in adfree},
    "getHomeVideos": lambda q: page(VIDEOS, q),
    "getHomeVideosByCategoryId": lambda q: page([v for v in VIDEOS if v["categoryid"] == int(q["categoryid"])], q),
    "getHomeVideosBySubCategoryId": lambda q: page([v for v in VIDEOS if v["subcategoryid"] == int(q["subcategoryid"])], q),
    "getLatestVideos": lambda q: page(VIDEOS[::-1], q),
    "getTrendingVideos": lambda q: page(sorted(VIDEOS, key=lambda v: -watches.get(v["videoid"], 0)), q),
    "getHDVideos": lambda q: page(HD, q),
    "getSearchVideos": lambda q: page([v for v in VIDEOS if q["keyword"].lower() in v["title"].lower()], q),
    "getComments": lambda q: comments.get(q["videoid"], []),
    "addComment": add_comment,
    "setFavouriteVideo2": set_favourite,
    "getFavouriteVideos2": lambda q: [BY_ID[i] for i in favourites.get(q["userid"], [])],
    "getSuggestedVideos2": suggested,
    "insertUserVideo": insert_user_video,
    "getHistoryVideos2": lambda q: page([BY_ID[i] for i in history.get(q["userid"], [])], q),
    "updateVideoError": video_error,
    "saveReview": save_review,
    "getNotificationVideo": notification_video,
    "updateOnServerThatUserMadeAdFree": made_ad_free,
    "getAdsForVideoApp": ads,
    "updateAdsSeen": ad_seen("updateAdsSeen"),
    "updateBackAdsSeen": ad_seen("updateBackAdsSeen"),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        route = url.path.endswith(".php") and ROUTES.get(url.path[1:-4])
        if not route:
            return self.send_error(404)
        try:
            answer = route({k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()})
        except (KeyError, ValueError):
            return self.send_error(400)
        text = isinstance(answer, str)
        body = (answer if text else json.dumps(answer)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "text/plain" if text else "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
