#!/usr/bin/env python3
"""Collects, per Java file, the layouts it names and the ids it looks up with a guessed view class.

Writes tools/analysis.json: {file: {"layouts": [...], "ids": {id: class}}}.
"""
import json
import os
import re
import sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java')

ANDROID = {
    'View', 'ViewGroup', 'TextView', 'ImageView', 'EditText', 'Button', 'CheckBox', 'RadioButton',
    'RadioGroup', 'LinearLayout', 'RelativeLayout', 'FrameLayout', 'GridView', 'ListView',
    'ScrollView', 'HorizontalScrollView', 'ProgressBar', 'RatingBar', 'SeekBar', 'ImageButton',
    'ViewFlipper', 'Switch', 'WebView', 'TableLayout', 'ViewStub', 'CheckedTextView', 'Space',
}
REMAP = {
    'com.scwang.smartrefresh.layout.SmartRefreshLayout': 'com.scwang.smart.refresh.layout.SmartRefreshLayout',
    'android.support.v7.widget.RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
    'android.support.v7.widget.Toolbar': 'androidx.appcompat.widget.Toolbar',
    'android.support.v4.view.ViewPager': 'androidx.viewpager.widget.ViewPager',
    'android.support.v4.widget.NestedScrollView': 'androidx.core.widget.NestedScrollView',
    'android.support.constraint.ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
    'android.support.design.widget.TabLayout': 'com.google.android.material.tabs.TabLayout',
    'android.support.design.widget.AppBarLayout': 'com.google.android.material.appbar.AppBarLayout',
    'android.support.design.widget.CollapsingToolbarLayout': 'com.google.android.material.appbar.CollapsingToolbarLayout',
    'android.support.v4.widget.SwipeRefreshLayout': 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
}
LITERALS = {
    0x7f090144: 'iv_news', 0x7f090167: 'iv_set', 0x7f090189: 'll_ad', 0x7f0901a1: 'll_customer_service',
    0x7f0901a8: 'll_exchange', 0x7f0901aa: 'll_favorites', 0x7f0901ac: 'll_footprint',
    0x7f0901ae: 'll_gift_certificates', 0x7f0901b2: 'll_help_center', 0x7f0901b8: 'll_mailbox',
    0x7f0901b9: 'll_material_center', 0x7f0901bc: 'll_my_assemble', 0x7f0901be: 'll_my_service',
    0x7f0901ce: 'll_receiving_address', 0x7f09024e: 'rl_order', 0x7f090262: 'rl_wait_evaluate',
    0x7f090263: 'rl_wait_pay', 0x7f090264: 'rl_wait_receive', 0x7f090265: 'rl_wait_send',
}
NOT_VIEWS = {'Fragment', 'String', 'Object', 'int', 'Integer', 'MenuItem', 'Menu', 'T', 'V'}


def strip_comments(src):
    src = re.sub(r'/\*.*?\*/', lambda m: ' ' * len(m.group(0)), src, flags=re.S)
    src = re.sub(r'//[^\n]*', lambda m: ' ' * len(m.group(0)), src)
    return src


def resolve(simple, imports, pkg):
    simple = simple.strip()
    simple = re.sub(r'<.*>', '', simple)
    if not simple or simple in NOT_VIEWS:
        return None
    if '.' in simple and simple[0].islower():
        fq = simple
    elif simple.split('.')[0] in imports:
        head = simple.split('.')[0]
        fq = imports[head] + simple[len(head):]
    elif simple in ANDROID:
        return simple
    elif simple.startswith('android.widget.') or simple.startswith('android.view.'):
        return simple.rsplit('.', 1)[1]
    else:
        fq = pkg + '.' + simple
    fq = REMAP.get(fq, fq)
    for p in ('android.widget.', 'android.view.', 'android.webkit.'):
        if fq.startswith(p) and fq.count('.') == 2:
            return fq[len(p):]
    return fq


def field_types(src):
    types = {}
    for m in re.finditer(r'\b([A-Z][\w.]*(?:<[^<>;()]*>)?)\s+(\w+)\s*(?=[;=,)])', src):
        types.setdefault(m.group(2), m.group(1))
    for m in re.finditer(r'\b([A-Z][\w.]*(?:<[^<>;()]*>)?)\s+(\w+(?:\s*,\s*\w+)+)\s*;', src):
        for name in re.split(r'\s*,\s*', m.group(2)):
            types.setdefault(name, m.group(1))
    return types


def statement(src, pos):
    start = max(src.rfind(';', 0, pos), src.rfind('{', 0, pos), src.rfind('}', 0, pos)) + 1
    end = src.find(';', pos)
    return src[start:end if end >= 0 else len(src)]


def analyze(path):
    raw = open(path, encoding='utf-8').read()
    src = strip_comments(raw).replace('com.zenviro.net.R.', ' ' * 16 + 'R.')
    pkg = re.search(r'package\s+([\w.]+);', src).group(1)
    imports = {m.group(1).rsplit('.', 1)[1]: m.group(1) for m in re.finditer(r'import\s+([\w.]+);', src)}
    ftypes = field_types(src)
    layouts = []
    for m in re.finditer(r'R\.layout\.(\w+)', src):
        if m.group(1) not in layouts:
            layouts.append(m.group(1))
    ids = {}
    positions = {}
    weak = {}
    clicks = set()

    def put(name, cls, pos):
        positions.setdefault(name, []).append(pos)
        old = ids.get(name)
        if old is None or old == 'View' or (old in ('ViewGroup',) and cls not in ('View',)):
            ids[name] = cls
        elif cls not in (None, 'View', old, 'ViewGroup'):
            ids[name] = old + '|' + cls if cls not in old.split('|') else old

    for m in re.finditer(r'R\.id\.(\w+)', src):
        name, pos = m.group(1), m.start()
        before = src[max(0, pos - 300):pos]
        after = src[m.end():m.end() + 200]
        st = statement(src, pos)
        cls = 'View'
        idn = re.escape(name)
        # @BindView(R.id.x) Type name;
        if re.search(r'@BindView\(\s*$', before):
            fm = re.match(r'\s*\)\s*((?:@\w+\s+)*(?:(?:public|private|protected|static|final|transient)\s+)*)([\w.<>]+)\s+\w+\s*;', after)
            if fm:
                cls = resolve(fm.group(2), imports, pkg)
        elif re.search(r'(findRequiredViewAsType|castView|findOptionalViewAsType)\(\s*\w+\s*,\s*$', before):
            fm = re.match(r'\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', after)
            if fm:
                cls = resolve(fm.group(1), imports, pkg)
        elif re.search(r'(findViewById|getView|\ba|\w*\.findItem)\(\s*$', before) and not re.match(r'\s*,', after):
            call = re.search(r'(?:\.|\b)(\w+)\(\s*$', before).group(1)
            if call == 'findItem':
                continue
            # cast right before the call
            cm = re.search(r'\(\s*\(?\s*([A-Z][\w.]*)\s*\)\s*\(?\s*(?:[\w.()]*?\.)?(?:<[\w.]+>)?' + call + r'\(\s*R\.id\.' + idn + r'\b', st)
            gm = re.search(r'<([\w.]+)>\s*' + call + r'\(\s*R\.id\.' + idn + r'\b', st)
            dm = re.search(r'(?:^|[\s(])([A-Z][\w.]*(?:<[^<>]*>)?)\s+(\w+)\s*=\s*[^=]*' + call + r'\(\s*R\.id\.' + idn + r'\b', st)
            am = re.search(r'(?:^|[\s;{}])(?:this\.)?(\w+)\s*=\s*[^=]*' + call + r'\(\s*R\.id\.' + idn + r'\b', st)
            chained = re.match(r'\s*\)\s*\.', after)
            if cm:
                cls = resolve(cm.group(1), imports, pkg)
            elif gm:
                cls = resolve(gm.group(1), imports, pkg)
            elif chained:
                cls = 'View'
            elif dm:
                cls = resolve(dm.group(1), imports, pkg)
            elif am and am.group(1) in ftypes:
                cls = resolve(ftypes[am.group(1)], imports, pkg)
            elif call == 'a' and re.search(r'\.a\(\s*\(\s*ImageView\s*\)', st):
                cls = 'ImageView'
            else:
                cls = 'View'
        else:
            cm = re.search(r'\.(\w+)\(\s*$', before)
            call = cm.group(1) if cm else ''
            arg2 = re.match(r'\s*,\s*([^,)]*)', after)
            a2 = arg2.group(1).strip() if arg2 else ''
            if call in ('setText', 'setTextColor', 'g'):
                cls = 'TextView'
            elif call == 'a' and a2:
                if a2 in ('true', 'false'):
                    cls = 'View'
                elif a2.startswith('R.drawable') or a2.startswith('R.mipmap'):
                    cls = 'ImageView'
                elif re.search(r'(fragment|Fragment|Transaction)', st):
                    cls = 'FrameLayout'
                else:
                    cls = 'TextView'
            elif call != 'b' and (a2.startswith('R.drawable') or a2.startswith('R.mipmap')):
                cls = 'ImageView'
            elif call in ('setImageResource', 'setImageBitmap', 'setImageDrawable'):
                cls = 'ImageView'
            elif call in ('b',) and re.search(r'(fragment|Fragment|Transaction)', st):
                cls = 'FrameLayout'
            elif call in ('replace', 'add'):
                cls = 'FrameLayout'
            elif call == 'setChecked':
                cls = 'CheckBox'
            elif call == 'setRating':
                cls = 'RatingBar'
            else:
                cls = 'View'
        put(name, cls or 'View', pos)
        if (re.search(r'(case\s+|==\s*)$', before) or re.match(r'\s*==', after)):
            weak.setdefault(name, True)
        else:
            weak[name] = False
        if (re.search(r'@OnClick\([^)]*$', before) or re.search(r'case\s+$', before)
                or re.match(r'\s*\)\s*\.setOnClickListener', after)
                or re.search(r'(\.c|addOnClickListener)\(\s*$', before)
                or re.search(r'new int\[\]\s*\{[^}]*$', before)
                or re.match(r'\s*,\s*"method', after)):
            clicks.add(name)
    # views whose field gets a click listener
    for m in re.finditer(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:\w+\s+)*?[\w.<>]+\s+(\w+)\s*;', src):
        if re.search(r'\b' + m.group(2) + r'\.setOnClickListener', src):
            clicks.add(m.group(1))
    for m in re.finditer(r'(?:this\.)?(\w+)\s*=\s*[^;=]*?(?:findViewById|getView)\(\s*R\.id\.(\w+)\s*\)', src):
        if re.search(r'\b' + m.group(1) + r'\.setOnClickListener', src):
            clicks.add(m.group(2))
    for m in re.finditer(r'target\.(\w+)\s*=\s*Utils\.\w+\(\s*\w+\s*,\s*R\.id\.(\w+)', src):
        owner = path.replace('_ViewBinding.java', '.java')
        if owner != path and os.path.exists(owner):
            osrc = strip_comments(open(owner, encoding='utf-8').read())
            if re.search(r'\b' + m.group(1) + r'\.setOnClickListener', osrc):
                clicks.add(m.group(2))
    for m in re.finditer(r'@OnClick\(\{?([0-9,\s]+)', src):
        for num in re.findall(r'\d+', m.group(1)):
            name = LITERALS[int(num)]
            put(name, 'View', m.start())
            weak[name] = False
            clicks.add(name)
    return {'layouts': layouts, 'ids': ids, 'pos': positions, 'weak': [k for k, v in weak.items() if v],
            'clicks': sorted(clicks),
            'layout_pos': {l: [m.start() for m in re.finditer(r'R\.layout\.' + l + r'\b', src)] for l in layouts}}


def main():
    out = {}
    for d, _, files in os.walk(ROOT):
        for f in sorted(files):
            if f.endswith('.java'):
                p = os.path.join(d, f)
                out[os.path.relpath(p, ROOT)] = analyze(p)
    json.dump(out, open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'analysis.json'), 'w'), indent=1, sort_keys=True)


if __name__ == '__main__':
    main()
