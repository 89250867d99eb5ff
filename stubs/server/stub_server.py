#!/usr/bin/env python3
"""Stand-in for the app's three servers (none can be had here), on this machine:
the config server (postLoginApi), the custom (house) ads server (postLoginApi_custom) and the
content API that LInfoGIF_LoadQuotes, LoadCat and LoadLike post to. Answers come from the data
files beside this one; views and likes are kept in memory. URLs in answers point back at the
host the request came to. Usage: python3 stub_server.py [port] [json of AppDataSet values to change]
(default port 8765)"""
import json, os, sys
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
load = lambda name: json.load(open(os.path.join(HERE, name)))
SETTINGS, CUSTOM, CONTENT = load('appdata.json'), load('custom_ads.json'), load('content.json')
PAGE_SIZE = CONTENT['page_size']
ITEMS = {item['id']: dict(item, cat=cat, type=t) for t, kind in CONTENT['types'].items()
         for cat in kind['categories'] for item in cat['items']}
VIEWS = {i: item['views'] for i, item in ITEMS.items()}
LIKERS = {i: set() for i in ITEMS}


class Handler(BaseHTTPRequestHandler):
    def url(self, path):
        return 'http://%s/%s' % (self.headers['Host'], path)

    def send(self, code, body, ctype='application/json'):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        path = self.path.lstrip('/')
        if path == 'privacy.html':
            return self.send(200, SETTINGS['privacy_html'].encode(), 'text/html')
        file = os.path.join(HERE, path)
        if path.startswith('img/') and os.path.isfile(file):
            return self.send(200, open(file, 'rb').read(), 'image/png')
        self.send(404, {'error': 'not found'})

    def form(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        ctype = self.headers.get('Content-Type', '')
        if ctype.startswith('multipart/'):
            msg = BytesParser().parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
            return {p.get_param('name', header='content-disposition'): p.get_payload(decode=True).decode()
                    for p in msg.get_payload()}
        return {k: v[0] for k, v in parse_qs(body.decode()).items()}

    def do_POST(self):
        path, form = self.path.lstrip('/'), self.form()
        if path == SETTINGS['config_file']:
            if form.get('token') != SETTINGS['token']:
                return self.send(403, {'error': 'invalid token'})
            data = dict(SETTINGS['AppDataSet'], Customlink=self.url('AA_Custom/'), Privacy=self.url('privacy.html'))
            return self.send(200, {'AppDataSet': data})
        if path == 'AA_Custom/' + SETTINGS['AppDataSet']['Customphpfile']:
            if form.get('custom_key') != CUSTOM['custom_key']:
                return self.send(403, {'error': 'invalid custom key'})
            apps = [dict(app, logoUrl=self.url(app['logoUrl']), bannerUrl=self.url(app['bannerUrl']))
                    for app in CUSTOM['CustomApps']]
            return self.send(200, {'CustomApps': apps})
        if path == 'api.php':
            answer = self.content(form)
            return self.send(200, {'QUOTES_DIARY': answer}) if answer is not None else self.send(400, {'error': 'refused'})
        self.send(404, {'error': 'not found'})

    def item(self, item, user):
        return {'id': item['id'], 'cat_id': item['cat']['cid'], 'category_name': item['cat']['category_name'],
                'quote_image_b': self.url(item['image']), 'quote_image_s': self.url(item['image']),
                'total_views': str(VIEWS[item['id']]), 'quotes_likes': str(len(LIKERS[item['id']])),
                'total_download': str(item['downloads']), 'already_like': str(user in LIKERS[item['id']]).lower(),
                'already_favourite': 'false'}

    def content(self, form):
        method, user = form.get('method_name', ''), form.get('user_id', '')
        for kind in CONTENT['types'].values():
            if method == kind['cat_method']:
                return [{'cid': c['cid'], 'category_name': c['category_name'], 'category_image': self.url(c['image'])}
                        for c in kind['categories']]
            if method == kind['items_method']:
                cats = [c for c in kind['categories'] if c['cid'] == form.get('cat_id')]
                if not cats:
                    return None
                items, page = cats[0]['items'], int(form.get('page', '1'))
                return [dict(self.item(dict(i, cat=cats[0]), user), num=len(items))
                        for i in items[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]]
        item = ITEMS.get(form.get('quote_id'))
        if method == 'get_image_single_quotes_id' and item:
            VIEWS[item['id']] += 1
            return [self.item(item, user)]
        if method == 'get_image_like' and item and user:
            likers = LIKERS[item['id']]
            liked = user not in likers
            likers.add(user) if liked else likers.discard(user)
            return [{'success': '1', 'flag': '1' if liked else '0', 'msg': 'Liked' if liked else 'Unliked'}]
        return None


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    SETTINGS['AppDataSet'].update(json.loads(sys.argv[2]) if len(sys.argv) > 2 else {})
    print('stub server on port %d' % port, flush=True)
    ThreadingHTTPServer(('', port), Handler).serve_forever()
