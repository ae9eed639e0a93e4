#!/usr/bin/env python3
"""Static check: every layout holds the ids tools/layout_ids.json expects, with the expected tag."""
import json
import os
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
A = '{http://schemas.android.com/apk/res/android}'
exp = json.load(open(os.path.join(HERE, 'layout_ids.json')))
bad = 0
for name, ids in sorted(exp.items()):
    path = os.path.join(HERE, '..', 'src', 'main', 'res', 'layout', name + '.xml')
    if not os.path.exists(path):
        print('missing layout', name)
        bad += 1
        continue
    got = {}
    for el in ET.parse(path).iter():
        vid = el.get(A + 'id')
        if vid and vid.startswith('@+id/'):
            got.setdefault(vid[5:], el.tag)
    for i, c in ids.items():
        if got.get(i) != c:
            print(name, i, 'expected', c, 'got', got.get(i))
            bad += 1
print('layouts', len(exp), 'problems', bad)
