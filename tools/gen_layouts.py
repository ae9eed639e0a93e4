#!/usr/bin/env python3
"""Writes src/main/res/layout/*.xml from tools/analysis.json (run tools/analyze.py first).

Each layout holds the views that its Java users look up, with the class the code declares.
Layouts listed in HANDWRITTEN are left alone.
"""
import json
import os
import re
import sys
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
RES = os.path.join(HERE, '..', 'src', 'main', 'res')
MD = '/work/shared/analysis/resources.md'

HANDWRITTEN = {'activity_base_ui', 'layout_state_page'}

# (file, id) -> layout, for files that name several layouts
OVERRIDES = {
    'com/zenviro/adapter/CartAdapter.java': {'*': 'item_cart_goods_un_lose', 'iv_photo_lose': 'item_cart_goods_lose',
                                              'tv_name_lose': 'item_cart_goods_lose'},
    'com/zenviro/adapter/CartListAdapter.java': {'*': 'item_cart_goods_un_lose', 'iv_photo_lose': 'item_cart_goods_lose',
                                                  'tv_name_lose': 'item_cart_goods_lose'},
    'com/zenviro/frgment/Home1Fragment.java': {'tv_time': 'item_tb_seckill', 'tv_seckill_state': 'item_tb_seckill'},
    'com/zenviro/frgment/home/mall/IndexMallHomeFragment.java': {'tv_time': 'item_tb_seckill',
                                                                  'tv_seckill_state': 'item_tb_seckill'},
    'com/zenviro/net/SeckillActivity.java': {'tv_time': 'tb_seckill', 'tv_seckill_state': 'tb_seckill'},
    'com/zenviro/net/ReceiveAddressActivity.java': {'rv_receive_address': 'activity_receive_address',
                                                     'btn_add_address': 'receive_footer_view'},
    'com/zenviro/dialog/ExchangeReasonDialogFragment.java': {'cb_exchange': 'item_exchange_reason'},
}

# layouts whose root view is the one the code casts the inflated view to
ROOTS = {
    'item_comment_choose': 'TextView',
    'item_standards_choose': 'TextView',
    'item_gridview': 'GridView',
    'item_group_round_avert': 'com.zenviro.image.CircleImageView',
}

REFRESH = 'com.scwang.smart.refresh.layout.SmartRefreshLayout'
SCROLLS = {'androidx.core.widget.NestedScrollView', 'ScrollView', 'com.zenviro.widget.MyNestedScrollView'}
TOOLBAR = 'androidx.appcompat.widget.Toolbar'
APPBAR = 'com.google.android.material.appbar.AppBarLayout'
COLLAPSING = 'com.google.android.material.appbar.CollapsingToolbarLayout'
BIG = {'androidx.recyclerview.widget.RecyclerView', 'androidx.viewpager.widget.ViewPager', 'WebView',
       'com.tencent.smtt.sdk.WebView', 'GridView', 'ListView', REFRESH,
       'androidx.swiperefreshlayout.widget.SwipeRefreshLayout'} | SCROLLS
TEXTUAL = {'TextView', 'Button', 'EditText', 'CheckBox', 'RadioButton', 'CheckedTextView'}

# short labels for views the user taps that would otherwise show nothing
LABELS = json.load(open(os.path.join(HERE, 'labels.json'), encoding='utf-8')) if os.path.exists(
    os.path.join(HERE, 'labels.json')) else {}

MENU_IDS = {'action_main', 'action_sub'}
SPECIFIC_RANK = {'View': 0, 'ViewGroup': 1}


def layout_names():
    md = open(MD, encoding='utf-8').read()
    return re.findall(r'^\| \d+ \| `(\w+)` \|', md, re.M)


def merge(old, new):
    if old is None:
        return new
    if SPECIFIC_RANK.get(new, 9) < SPECIFIC_RANK.get(old, 9):
        return old
    if SPECIFIC_RANK.get(old, 9) < SPECIFIC_RANK.get(new, 9):
        return new
    if old == new:
        return old
    # TextView vs a subclass: keep the subclass; ImageView vs a subclass likewise
    for base in ('TextView', 'ImageView', 'LinearLayout', 'FrameLayout'):
        if old == base:
            return new
        if new == base:
            return old
    sys.stderr.write('type conflict %s vs %s\n' % (old, new))
    return old


def attribute(a):
    layouts = {n: {} for n in layout_names()}
    clicks = {n: set() for n in layouts}
    strong_anywhere = set()
    for f, d in a.items():
        for i in d['ids']:
            if i not in d['weak']:
                strong_anywhere.add(i)
    placed = {}
    for f, d in sorted(a.items()):
        owner = f.replace('_ViewBinding', '') if f.endswith('_ViewBinding.java') else f
        od = a.get(owner, d)
        lays = od['layouts']
        if not lays or not d['ids']:
            continue
        lpos = sorted((p, l) for l, ps in od['layout_pos'].items() for p in ps)
        primary = lays[0]
        for l in lays:
            if re.match(r'(activity|fragment|dialog|webview|acitivity)_', l):
                primary = l
                break
        ov = OVERRIDES.get(owner, {})
        for i, cls in d['ids'].items():
            if i in MENU_IDS:
                continue
            if i in d['weak'] and i in strong_anywhere:
                continue
            if len(lays) == 1:
                target = lays[0]
            elif i in ov:
                target = ov[i]
            elif '*' in ov:
                target = ov['*']
            elif f != owner:
                # binding of a multi-layout owner: same place as the owner's own use
                target = placed.get((owner, i), primary)
            else:
                p = min(d['pos'][i])
                before = [l for lp, l in lpos if lp < p]
                target = before[-1] if before else primary
            placed[(f, i)] = target
            if target not in layouts:
                sys.stderr.write('unknown layout %s from %s\n' % (target, f))
                continue
            for c in cls.split('|'):
                layouts[target][i] = merge(layouts[target].get(i), c)
            if i in d['clicks']:
                clicks[target].add(i)
    return layouts, clicks


def attrs(cls, vid, parent_linear, big, clickable, width='match_parent'):
    out = ['android:id="@+id/%s"' % vid] if vid else []
    h = 'wrap_content'
    if big:
        if parent_linear:
            h = '0dp'
            out.append('android:layout_weight="1"')
        else:
            h = 'match_parent'
    if cls in TEXTUAL or cls.endswith('.MyTextView'):
        width = 'wrap_content' if cls in ('CheckBox', 'RadioButton') else width
    out = ['android:layout_width="%s"' % width, 'android:layout_height="%s"' % h] + out
    if vid and ((clickable and (cls == 'TextView' or cls.endswith('TextView'))) or cls in ('Button', 'RadioButton')):
        out.append('android:text="%s"' % escape(LABELS.get(vid, vid.split('_', 1)[-1].replace('_', ' '))))
    if cls == TOOLBAR:
        out[1] = 'android:layout_height="?attr/actionBarSize"'
    return out


def tag(cls):
    return cls


class Node:
    def __init__(self, cls, vid=None, children=None, extra=None):
        self.cls, self.vid, self.children, self.extra = cls, vid, children or [], extra or []


def render(node, depth, parent_linear, clicks, root=False, scroll_child=False):
    ind = '    ' * depth
    big = node.cls in BIG and not scroll_child
    if root:
        a = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
        if node.vid:
            a.append('android:id="@+id/%s"' % node.vid)
        if node.cls in TEXTUAL and node.vid in clicks:
            a.append('android:text="%s"' % escape(LABELS.get(node.vid, node.vid)))
    else:
        a = attrs(node.cls, node.vid, parent_linear, big, node.vid in clicks)
        if scroll_child and node.cls in BIG:
            a[1] = 'android:layout_height="wrap_content"'
    if root:
        a.insert(0, 'xmlns:android="http://schemas.android.com/apk/res/android"')
        if any('app:' in x for x in node.extra) or any_app(node):
            a.insert(1, 'xmlns:app="http://schemas.android.com/apk/res-auto"')
    a += node.extra
    if node.cls == 'LinearLayout' and node.children:
        a.append('android:orientation="vertical"')
    sep = '\n' + ind + '    '
    head = ind + '<' + node.cls + sep + sep.join(a)
    if not node.children:
        return head + ' />\n'
    lin = node.cls in ('LinearLayout', 'RadioGroup')
    body = ''.join(render(c, depth + 1, lin, clicks, scroll_child=scroll_child or node.cls in SCROLLS)
                   for c in node.children)
    return head + '>\n' + body + ind + '</' + node.cls + '>\n'


def any_app(node):
    return any(any('app:' in x for x in n.extra) or any_app(n) for n in node.children)


def build_tree(name, views):
    """views: ordered list of (id, cls)."""
    cls_of = dict(views)
    nodes = [Node(c, i) for i, c in views]
    byid = {n.vid: n for n in nodes}

    def take(pred):
        out = [n for n in nodes if pred(n)]
        for n in out:
            nodes.remove(n)
        return out

    # radio buttons go into their radio group
    groups = [n for n in nodes if n.cls == 'RadioGroup' or n.cls.endswith('.RadioGroup')]
    if groups:
        rbs = take(lambda n: n.vid.startswith('rb_'))
        for n in rbs:
            if n.cls == 'View':
                n.cls = 'RadioButton'
        groups[0].children += rbs
    # title text into the toolbar
    bars = [n for n in nodes if n.cls == TOOLBAR]
    if bars:
        bar = byid.get('tb_title_view') or bars[0]
        bar.children += take(lambda n: n.vid in ('tv_title_subject',) or (n.vid == 'tv_title' and 'tb_title_view' in byid and n is not bar and False))
    # appbar > collapsing > toolbar
    apps = [n for n in nodes if n.cls == APPBAR]
    cols = [n for n in nodes if n.cls == COLLAPSING]
    if cols and bars:
        cols[0].children += take(lambda n: n.cls == TOOLBAR and n is (byid.get('toolbar') or bars[0]))
    if apps:
        apps[0].children += take(lambda n: n.cls == COLLAPSING)
        if not cols:
            apps[0].children += take(lambda n: n.cls == TOOLBAR)
        apps[0].children += take(lambda n: n.cls in ('com.google.android.material.tabs.TabLayout',
                                                      'com.androidkun.xtablayout.XTabLayout'))
    # a SwipeRefreshLayout wraps the first list
    for sw in [n for n in nodes if n.cls == 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout']:
        lists = [n for n in nodes if n.cls == 'androidx.recyclerview.widget.RecyclerView']
        if lists and not sw.children:
            nodes.remove(lists[0])
            sw.children = [lists[0]]
    # top views stay outside the scroll/refresh area
    tops = take(lambda n: n.cls in (TOOLBAR, APPBAR, COLLAPSING))
    refreshers = [n for n in nodes if n.cls == REFRESH]
    scrolls = [n for n in nodes if n.cls in SCROLLS]
    content = None
    if scrolls:
        sc = scrolls[0]
        nodes.remove(sc)
        for r in refreshers:
            nodes.remove(r)
        inner = [n for n in nodes]
        del nodes[:]
        sc.children = [Node('LinearLayout', None, inner)] if inner else []
        content = sc
        if refreshers:
            r = refreshers[0]
            r.children = [Node('com.scwang.smart.refresh.header.ClassicsHeader'), sc,
                          Node('com.scwang.smart.refresh.footer.ClassicsFooter')]
            content = r
        nodes.append(content)
        for r in refreshers[1:]:
            r.children = [Node('com.scwang.smart.refresh.header.ClassicsHeader'), Node('FrameLayout'),
                          Node('com.scwang.smart.refresh.footer.ClassicsFooter')]
            nodes.append(r)
    else:
        for r in refreshers:
            idx = nodes.index(r)
            cands = [n for n in nodes if n.cls in BIG and n.cls != REFRESH]
            if cands:
                c = cands[0]
                nodes.remove(c)
            else:
                c = Node('FrameLayout')
            r.children = [Node('com.scwang.smart.refresh.header.ClassicsHeader'), c,
                          Node('com.scwang.smart.refresh.footer.ClassicsFooter')]
    return tops + nodes


def main():
    a = json.load(open(os.path.join(HERE, 'analysis.json')))
    layouts, clicks = attribute(a)
    for ids in layouts.values():
        if 'RadioGroup' in ids.values():
            for i in ids:
                if i.startswith('rb_') and ids[i] == 'View':
                    ids[i] = 'RadioButton'
    os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
    report = {}
    for name, ids in layouts.items():
        report[name] = ids
        if name in HANDWRITTEN:
            continue
        views = list(ids.items())
        root_cls = ROOTS.get(name)
        if root_cls:
            rest = [(i, c) for i, c in views]
            root = Node(root_cls)
            if rest:
                sys.stderr.write('%s: root %s but ids %s\n' % (name, root_cls, rest))
        else:
            kids = build_tree(name, views)
            root = Node('LinearLayout', None, kids)
            if not kids:
                root.extra = []
        xml = '<?xml version="1.0" encoding="utf-8"?>\n' + render(root, 0, False, clicks[name], root=True)
        if root.cls == 'LinearLayout' and 'android:orientation' not in xml.split('>')[1]:
            xml = xml.replace('android:layout_height="match_parent"',
                              'android:layout_height="match_parent"\n    android:orientation="vertical"', 1)
        with open(os.path.join(RES, 'layout', name + '.xml'), 'w', encoding='utf-8') as f:
            f.write(xml)
    json.dump({k: v for k, v in report.items()}, open(os.path.join(HERE, 'layout_ids.json'), 'w'), indent=1,
              sort_keys=True)
    json.dump({k: sorted(v) for k, v in clicks.items()}, open(os.path.join(HERE, 'layout_clicks.json'), 'w'),
              indent=1, sort_keys=True)


if __name__ == '__main__':
    main()
