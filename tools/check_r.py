#!/usr/bin/env python3
"""Checks target/generated-sources/r/com/zenviro/net/R.java against resources.md: every R name the
code uses exists, the pinned literal ids kept their numbers, and the styleables the widgets read
have their attributes in the expected order."""
import re
import sys

MD = '/work/shared/analysis/resources.md'
R = 'target/generated-sources/r/com/zenviro/net/R.java'
md = open(MD, encoding='utf-8').read()
r = open(R).read()
classes = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', r, re.S):
    classes[m.group(1)] = dict(re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-f]+|\d+);', m.group(2)))
    classes[m.group(1) + '[]'] = set(re.findall(r'public static final int\[\] (\w+)', m.group(2)))
bad = 0
for typ in ['layout', 'id', 'drawable', 'mipmap', 'string', 'color', 'style', 'menu', 'array']:
    sec = re.search(r'## R\.%s\.\* \((\d+) names\)\n\n(.*?)(\n\n|$)' % typ, md, re.S)
    if typ == 'layout':
        names = re.findall(r'^\| \d+ \| `(\w+)` \|', md, re.M)
    else:
        names = re.findall(r'`([^`]+)` \(', sec.group(2))
    missing = [n for n in names if n not in classes.get(typ, {})]
    print('%-8s %4d names, %d missing %s' % (typ, len(names), len(missing), missing))
    bad += len(missing)
pinned = re.findall(r'<public type="id" name="(\w+)" id="(0x[0-9a-f]+)"', open('src/main/res/values/public.xml').read())
lits = set(int(x) for x in re.findall(r'^\| [^|]*:\d+ \| `(\d+)`', md, re.M))
assert lits == set(int(h, 16) for _, h in pinned), 'public.xml does not pin every literal'
for name, hexid in pinned:
    lit = int(hexid, 16)
    got = classes['id'].get(name)
    ok = got is not None and int(got, 16) == int(lit)
    if not ok:
        bad += 1
    print('%s %-22s %s %s' % ('ok ' if ok else 'BAD', name, lit, got and int(got, 16)))
for sty, attrs in [('CircleImageView', ['civ_border_color', 'civ_border_width']),
                   ('BGAImageView', ['android:src', 'bga_iv_borderColor', 'bga_iv_borderWidth', 'bga_iv_circle',
                                     'bga_iv_cornerRadius', 'bga_iv_square']),
                   ('BadgeRadioButton', ['brb_badgeColor', 'brb_badgeTextColor', 'brb_badgeTextSize'])]:
    sm = re.search(r'public static final int\[\] %s = \{\s*([^}]*)\}' % sty, r)
    arr = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', sm.group(1))] if sm else []
    idx = {a: classes['styleable'].get('%s_%s' % (sty, a.replace(':', '_'))) for a in attrs}
    ok = sm and all(idx[a] is not None and int(idx[a]) == i for i, a in enumerate(attrs)) and len(arr) == len(attrs)
    if not ok:
        bad += 1
    print('%s styleable %s %s' % ('ok ' if ok else 'BAD', sty, idx))
sys.exit(1 if bad else 0)
