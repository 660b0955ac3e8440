"""Mall API stand-in: a small working stand-in for the mall API the app calls (not the real server).

Usage: python3 stubs/mall_server.py DIR   (DIR holds cert.pem and key.pem; see stubs/settings.sh)
Serves one handler on 0.0.0.0:80 (HTTP) and 0.0.0.0:443 (HTTPS with DIR's cert), threaded, until killed.
www.mall.example, www.shop.example and www.shop-portal.example are the same API (Host is ignored).

- /mobile/index.php?act=A&op=O, GET or POST (form fields; query and form are merged).
  Reply: HTTP 200, {"code":200,"datas":...} or {"code":400,"datas":{"error":"..."}}.
- /data/upload/... answers a small placeholder PNG.
- /reset (any method) reloads the state from stubs/seed.json (tests call it between test classes).
State (members, captchas, demands with products and vendor quotes, companies, stores, goods, group buys,
invoices) lives in memory and every reply is computed from it and the request.
"""
import datetime, json, os, random, ssl, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json')
UPLOAD = 'http://www.shop.example/data/upload/shop/'
LOCK = threading.RLock()
S = {}


def reset():
    with LOCK:
        S.clear()
        with open(SEED, encoding='utf-8') as f:
            S.update(json.load(f))
        S['captchas'] = {}


def png(w=8, h=8, rgb=(0xcc, 0x33, 0x33)):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


PNG = png()


class Fail(Exception):
    pass


def need(p, name, msg):
    v = p.get(name, '').strip()
    if not v:
        raise Fail(msg)
    return v


def next_id(items, field='id'):
    return str(max([int(i[field]) for i in items] + [0]) + 1)


def new_key():
    return '%032x' % random.getrandbits(128)


def by(items, field, value):
    return next((i for i in items if i.get(field) == value), None)


def login_reply(m):
    return {'username': m['username'], 'userid': m['member_id'], 'key': m['key']}


def take_captcha(p, mobile):
    if not p.get('captcha') or S['captchas'].get(mobile) != p['captcha']:
        raise Fail('验证码错误')
    del S['captchas'][mobile]


# ---- act=login ----
def get_captcha(p):
    mobile = need(p, 'mobile', '请输入手机号')
    known = by(S['members'], 'mobile', mobile)
    t = p.get('type', '')
    if t == '1' and known:
        raise Fail('该手机号已被注册')
    if t == '3' and not known:
        raise Fail('该手机号未注册')
    if t not in ('1', '3'):
        raise Fail('参数错误')
    code = '%06d' % random.randint(0, 999999)
    S['captchas'][mobile] = code
    return {'captcha': code}


def mobile_register(p):
    mobile = need(p, 'mobile', '请输入手机号')
    password = need(p, 'password', '请输入密码')
    if by(S['members'], 'mobile', mobile) or by(S['members'], 'username', mobile):
        raise Fail('该手机号已被注册')
    take_captcha(p, mobile)
    m = {'member_id': next_id(S['members'], 'member_id'), 'username': mobile, 'mobile': mobile,
         'password': password, 'key': new_key()}
    S['members'].append(m)
    return login_reply(m)


def editpwd(p):
    mobile = need(p, 'mobile', '请输入手机号')
    password = need(p, 'password', '请输入密码')
    m = by(S['members'], 'mobile', mobile)
    if not m:
        raise Fail('该手机号未注册')
    take_captcha(p, mobile)
    m['password'] = password
    return '1'


def login(p):
    name = need(p, 'username', '请输入用户名')
    m = by(S['members'], 'mobile', name) or by(S['members'], 'username', name)
    if not m or m['password'] != p.get('password'):
        raise Fail('用户名或密码错误')
    if not m.get('key'):
        m['key'] = new_key()
    return login_reply(m)


# ---- member ops (p['_m'] is the member found by key) ----
def member_index(p):
    m = p['_m']
    return {'member_info': {'member_id': m['member_id'], 'user_name': m['username'], 'member_mobile': m['mobile']}}


def add_demand(p):
    title = need(p, 'qc_demand_title', '请输入商品名称')
    desc = need(p, 'qc_demand_desc', '请输入商品描述信息')
    usname = need(p, 'contact_usname', '请输入联系人姓名')
    phone = need(p, 'contact_phone', '请输入联系人手机号')
    kg = need(p, 'kindergarten_name', '请输入幼儿园名称')
    end = need(p, 'qc_demand_end_date', '请选择报价截止日期')
    try:
        datetime.datetime.strptime(end, '%Y-%m-%d')
    except ValueError:
        raise Fail('报价截止日期格式错误')
    ds = S['demands']
    did = next_id(ds)
    pid = next_id([x for d in ds for x in d['demandPro']])
    number = time.strftime('D%Y%m%d') + did.zfill(6)
    ds.append({'id': did, 'member_id': p['_m']['member_id'], 'order_number': number, 'pr_demand_title': title,
               'pr_demand_end_date': end, 'pr_recipient_date': '', 'recipient_area_name': '', 'trade_type': '',
               'server_type': '', 'invoices_type': '', 'certificate': '', 'source_area_name': '',
               'other_explain': desc, 'contact_usname': usname, 'contact_phone': phone, 'kindergarten_name': kg,
               'creat_time': time.strftime('%Y-%m-%d %H:%M:%S'),
               'demandPro': [{'id': pid, 'order_number': number, 'order_sn': 'P' + pid, 'demand_status': '0',
                              'sure_member_id': '', 'quotes': [],
                              'products': {'goods_name': title, 'goods_class_ids': '', 'goods_class': '',
                                           'goods_material': '', 'goods_color': '', 'goods_spec': '',
                                           'goods_num': '1', 'goods_des': desc}}]})
    return '1'


def pro_out(pro):
    return {k: pro[k] for k in ('id', 'order_number', 'order_sn', 'demand_status', 'products')}


def demand_out(d):
    return {k: v for k, v in d.items() if k != 'demandPro'}


def mydemandlist(p):
    mine = [d for d in S['demands'] if d['member_id'] == p['_m']['member_id']]
    mine.sort(key=lambda d: int(d['id']), reverse=True)
    return [dict(demand_out(d), demandPro=[pro_out(x) for x in d['demandPro']]) for d in mine]


def find_pro(p, field='id'):
    pid = need(p, field, '参数错误')
    for d in S['demands']:
        if d['member_id'] == p['_m']['member_id']:
            for pro in d['demandPro']:
                if pro['id'] == pid:
                    return d, pro
    raise Fail('需求不存在')


def vendormes(member_id):
    c = by(S['companies'], 'member_id', member_id)
    if c:
        return {'vendortype': '1', 'id': c['id'], 'apply_usname': c['apply_usname'], 'com_name': c['com_name']}
    s = by(S['stores'], 'member_id', member_id) or {}
    return {'vendortype': '2', 'store_id': s.get('store_id', ''), 'com_name': s.get('store_name', '')}


def quotes_reply(p, chosen_only=False):
    d, pro = find_pro(p)
    qs = [q for q in pro['quotes'] if not chosen_only or q['member_id'] == pro['sure_member_id']]
    return {'vendors': [dict(q, vendormes=vendormes(q['member_id'])) for q in qs], 'demandPro': pro_out(pro),
            'demand': demand_out(d), 'vendorcount': str(len(pro['quotes']))}


def endvendors(p):
    d, pro = find_pro(p)
    if pro['demand_status'] != '0':
        raise Fail('报价已结束')
    pro['demand_status'] = '1' if pro['quotes'] else '2'
    return pro['demand_status']


def vendors_sure(p):
    d, pro = find_pro(p, 'proid')
    if pro['demand_status'] != '1':
        raise Fail('该需求不在待确认状态')
    mid = p.get('sure_member_id', '')
    if not by(pro['quotes'], 'member_id', mid):
        raise Fail('该厂商未报价')
    pro['demand_status'], pro['sure_member_id'] = '2', mid
    return '1'


def company_info(p):
    c = by(S['companies'], 'id', p.get('vendor_id', ''))
    if not c:
        raise Fail('厂商不存在')
    return c


def invoice_content_list(p):
    return {'invoice_content_list': S['invoice_contents']}


def invoice_add(p):
    sel = p.get('inv_title_select', '')
    if sel not in ('person', 'company'):
        raise Fail('请选择发票抬头类型')
    title = need(p, 'inv_title', '请填写单位名称') if sel == 'company' else '个人'
    content = need(p, 'inv_content', '请选择发票内容')
    inv = {'inv_id': next_id(S['invoices'], 'inv_id'), 'member_id': p['_m']['member_id'],
           'inv_title': title, 'inv_content': content}
    S['invoices'].append(inv)
    return {'inv_id': inv['inv_id']}


# ---- public ----
def groupbuy_list(p):
    return S['groupbuys']


def goods_detail(p):
    g = by(S['goods'], 'goods_id', p.get('goods_id', ''))
    if not g:
        raise Fail('商品不存在')
    return {'goods_info': {'goods_id': g['goods_id'], 'goods_name': g['goods_name'], 'goods_price': g['goods_price'],
                           'goods_image': UPLOAD + 'store/goods/' + g['goods_image']}}


def store_info(p):
    s = by(S['stores'], 'store_id', p.get('store_id', ''))
    if not s:
        raise Fail('店铺不存在')
    return {'store_info': {'store_id': s['store_id'], 'store_name': s['store_name'],
                           'store_avatar': UPLOAD + 'store/' + s['store_avatar']}}


OPS = {
    ('login', 'get_captcha'): get_captcha, ('login', 'mobile_register'): mobile_register,
    ('login', 'editpwd'): editpwd, ('login', ''): login,
    ('member_index', ''): member_index,
    ('member_demand', 'add_demand'): add_demand, ('member_demand', 'mydemandlist'): mydemandlist,
    ('member_demand', 'endpre'): quotes_reply, ('member_demand', 'endnext'): quotes_reply,
    ('member_demand', 'endover'): lambda p: quotes_reply(p, True),
    ('member_demand', 'endvendors'): endvendors, ('member_demand', 'vendors_sure'): vendors_sure,
    ('member_demand', 'company_info'): company_info,
    ('member_invoice', 'invoice_content_list'): invoice_content_list, ('member_invoice', 'invoice_add'): invoice_add,
    ('groupbuy', 'groupbuy_list'): groupbuy_list, ('goods', 'goods_detail'): goods_detail,
    ('store', 'store_info'): store_info,
}


def api(p):
    act, op = p.get('act', ''), p.get('op', '')
    fn = OPS.get((act, op))
    if not fn:
        return 400, {'error': '未知接口 act=%s op=%s' % (act, op)}
    with LOCK:
        if act.startswith('member_'):
            p['_m'] = by(S['members'], 'key', p.get('key', '')) if p.get('key') else None
            if not p['_m']:
                return 400, {'error': '请登录'}
        try:
            return 200, fn(p)
        except Fail as e:
            return 400, {'error': str(e)}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, body, ctype, status=200):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_any(self):
        url = urlsplit(self.path)
        n = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(n).decode('utf-8') if n else ''
        if url.path.startswith('/data/upload/'):
            return self.send(PNG, 'image/png')
        if url.path == '/reset':
            reset()
            code, datas = 200, '1'
        elif url.path == '/mobile/index.php':
            p = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
            p.update({k: v[-1] for k, v in parse_qs(body, keep_blank_values=True).items()})
            code, datas = api(p)
        else:
            return self.send(b'not found', 'text/plain', 404)
        out = json.dumps({'code': code, 'datas': datas}, ensure_ascii=False).encode('utf-8')
        self.send(out, 'application/json; charset=utf-8')

    do_GET = do_POST = handle_any


class TLSServer(ThreadingHTTPServer):
    def finish_request(self, request, client_address):
        try:  # handshake in the request's own thread, so a slow client can't block accept
            request.do_handshake()
        except OSError:
            return
        super().finish_request(request, client_address)


def main():
    d = sys.argv[1]
    reset()
    ThreadingHTTPServer.daemon_threads = True
    plain = ThreadingHTTPServer(('0.0.0.0', 80), Handler)
    tls = TLSServer(('0.0.0.0', 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(d, 'cert.pem'), os.path.join(d, 'key.pem'))
    tls.socket = ctx.wrap_socket(tls.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=plain.serve_forever, daemon=True).start()
    print('mall stand-in listening on :80 and :443', flush=True)
    tls.serve_forever()


if __name__ == '__main__':
    main()
