#!/usr/bin/env python3
"""Writes the plainest resources that the given Java sources name and that src/main/res lacks.

  python3 tools/genres.py FILE.java...   (each *_ViewBinding file goes with its owner)

- a layout per R.layout.X: a vertical LinearLayout holding one view per id that the classes
  which inflate it look up or bind, of the type they cast to (texts from tools/texts.tsv);
- ids that no layout holds go to values/ids.xml;
- colours to values/colors.xml; each mipmap or drawable a small solid PNG, or a shape for
  shape_*/selector names; strings to values/strings.xml with text from tools/texts.tsv.
Existing files and entries are never overwritten: hand edits stay.
"""
import os, re, sys, zlib, struct, hashlib, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
SRC = os.path.join(ROOT, 'src/main/java')
TEXTS = {}
if os.path.exists(os.path.join(ROOT, 'tools/texts.tsv')):
    for line in open(os.path.join(ROOT, 'tools/texts.tsv'), encoding='utf-8'):
        if '\t' in line:
            k, v = line.rstrip('\n').split('\t', 1)
            TEXTS[k] = v

WIDGETS = {'View', 'TextView', 'EditText', 'Button', 'ImageView', 'ImageButton', 'CheckBox', 'RadioButton',
           'RadioGroup', 'LinearLayout', 'RelativeLayout', 'FrameLayout', 'ListView', 'GridView', 'ScrollView',
           'HorizontalScrollView', 'ProgressBar', 'SeekBar', 'Switch', 'ToggleButton', 'Spinner', 'WebView',
           'TableLayout', 'TableRow', 'RatingBar', 'CheckedTextView', 'ExpandableListView', 'VideoView',
           'SurfaceView', 'TextureView', 'NumberPicker', 'DatePicker', 'TimePicker', 'ViewFlipper', 'AutoCompleteTextView'}
FILL = {'ListView', 'GridView', 'RecyclerView', 'ViewPager', 'WebView', 'ExpandableListView', 'ScrollView',
        'XRecyclerView', 'RefreshLoadRecyclerView', 'MapView', 'SurfaceView', 'TextureView', 'NestedScrollView',
        'SwipeRefreshLayout', 'ScrollListView', 'PullToRefreshListView', 'PullToRefreshScrollView', 'TabLayout'}
TEXTY = {'TextView', 'Button', 'CheckBox', 'RadioButton', 'EditText', 'CheckedTextView', 'Switch', 'ToggleButton',
         'AutoCompleteTextView'}


def java_type_fqn(simple, src):
    if simple in WIDGETS:
        return simple
    m = re.search(r'^import\s+([\w.]+\.' + re.escape(simple) + r');', src, re.M)
    if m:
        return m.group(1)
    pkg = re.search(r'^package\s+([\w.]+);', src, re.M).group(1)
    if os.path.exists(os.path.join(SRC, pkg.replace('.', '/'), simple + '.java')):
        return pkg + '.' + simple
    return 'View'


def scan(path):
    """(layouts, [(id, type)]) that one class and its bindings name."""
    srcs = [open(path, encoding='utf-8').read()]
    base = path[:-5]
    for b in glob.glob(glob.escape(base) + '*_ViewBinding.java'):
        srcs.append(open(b, encoding='utf-8').read())
    layouts, ids = [], []
    owner = srcs[0]
    for src in srcs:
        layouts += re.findall(r'R\.layout\.(\w+)', src)
        for m in re.finditer(r'findRequiredViewAsType\(\s*\w+,\s*R\.id\.(\w+),[^,]*,\s*([\w.]+)\.class', src):
            ids.append((m.group(1), m.group(2)))
        for m in re.finditer(r'castView\(.*?R\.id\.(\w+)\"?\)?,\s*R\.id\.\w+,[^,]*,\s*([\w.]+)\.class', src):
            ids.append((m.group(1), m.group(2)))
        for m in re.finditer(r'findRequiredView\(\s*\w+,\s*R\.id\.(\w+)', src):
            ids.append((m.group(1), 'View'))
        for m in re.finditer(r'@BindView\(R\.id\.(\w+)\)\s*(?:public\s+|protected\s+|private\s+)?([\w.]+)(?:<[^>]*>)?\s+\w+', src):
            ids.append((m.group(1), m.group(2)))
        for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*(?:\w+\.)*findViewById\(\s*R\.id\.(\w+)\s*\)', src):
            ids.append((m.group(2), m.group(1)))
        for m in re.finditer(r'@ViewInject\(R\.id\.(\w+)\)\s*(?:public\s+|protected\s+|private\s+)?([\w.]+)', src):
            ids.append((m.group(1), m.group(2)))
        for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)\s*\)', src):
            ids.append((m.group(1), 'View'))
    best = {}
    for i, t in ids:
        t = t.split('.')[-1]
        if best.get(i, 'View') == 'View':
            best[i] = t
    return list(dict.fromkeys(layouts)), [(i, java_type_fqn(t, owner)) for i, t in best.items()], owner


def view_xml(vid, fqn):
    simple = fqn.split('.')[-1]
    tag = fqn if fqn != 'View' else ('Button' if 'btn' in vid else 'TextView')
    simple = tag.split('.')[-1]
    h = 'wrap_content'
    extra = ''
    if simple in FILL:
        h, extra = '0dp', '\n        android:layout_weight="1"'
    if simple in TEXTY or tag == 'TextView':
        text = TEXTS.get(vid, '')
        if text:
            extra += '\n        android:text="%s"' % text
    if simple in ('ImageView', 'ImageButton', 'CircleImageView'):
        extra += '\n        android:minWidth="24dp"\n        android:minHeight="24dp"'
    if simple in ('LinearLayout', 'RelativeLayout', 'FrameLayout'):
        extra += '\n        android:minHeight="24dp"'
    w = 'match_parent'
    return '    <%s\n        android:id="@+id/%s"\n        android:layout_width="%s"\n        android:layout_height="%s"%s />\n' % (tag, vid, w, h, extra)


def png(path, rgb):
    w = hgt = 24
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(hgt))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, hgt, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def colour(name):
    n = name.lower()
    for key, rgb in (('white', (255, 255, 255)), ('black', (0, 0, 0)), ('red', (230, 60, 50)), ('gray', (150, 150, 150)),
                     ('grey', (150, 150, 150)), ('green', (60, 180, 90)), ('blue', (47, 128, 237)), ('yellow', (245, 190, 30)),
                     ('orange', (255, 138, 0)), ('sel', (255, 138, 0)), ('press', (255, 138, 0)), ('check', (255, 138, 0)),
                     ('open', (60, 180, 90)), ('nor', (190, 190, 190)), ('close', (190, 190, 190)), ('bg', (245, 245, 245)),
                     ('line', (220, 220, 220)), ('text', (60, 60, 60))):
        if key in n:
            return rgb
    d = hashlib.md5(name.encode()).digest()
    return (60 + d[0] % 150, 60 + d[1] % 150, 60 + d[2] % 150)


LIBRARY = set()
for rtxt in glob.glob(os.path.join(ROOT, 'target/aar/unpacked/*/R.txt')):
    LIBRARY.update(line.split()[2] for line in open(rtxt) if len(line.split()) > 2)


def add_values(fname, kind, entries):
    """entries: {name: xml-line}; appends the ones the file and the libraries lack."""
    entries = {k: v for k, v in entries.items() if k not in LIBRARY}
    path = os.path.join(RES, 'values', fname)
    have = open(path, encoding='utf-8').read() if os.path.exists(path) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    new = [line for name, line in sorted(entries.items()) if 'name="%s"' % name not in have]
    if new:
        have = have.replace('</resources>', ''.join('    ' + l + '\n' for l in new) + '</resources>')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w', encoding='utf-8').write(have)


def main(files):
    layouts = {}
    all_ids, colours, images, strings = set(), set(), set(), set()
    for f in files:
        if f.endswith('_ViewBinding.java'):
            continue
        lays, ids, src = scan(f)
        for l in lays:
            layouts.setdefault(l, {})
            if len(lays) == 1 or len(ids) < 40:
                for i, t in ids:
                    if layouts[l].get(i, 'View') == 'View':
                        layouts[l][i] = t
        srcs = src + ''.join(open(b, encoding='utf-8').read() for b in glob.glob(glob.escape(f[:-5]) + '*_ViewBinding.java'))
        all_ids.update(re.findall(r'R\.id\.(\w+)', srcs))
        colours.update(re.findall(r'R\.color\.(\w+)', srcs))
        images.update(('mipmap', n) for n in re.findall(r'R\.mipmap\.(\w+)', srcs))
        images.update(('drawable', n) for n in re.findall(r'R\.drawable\.(\w+)', srcs))
        strings.update(re.findall(r'R\.string\.(\w+)', srcs))
    in_layouts = set()
    for p in glob.glob(os.path.join(RES, 'layout', '*.xml')):
        in_layouts.update(re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read()))
    for l, ids in sorted(layouts.items()):
        path = os.path.join(RES, 'layout', l + '.xml')
        if os.path.exists(path):
            continue
        body = ''.join(view_xml(i, t) for i, t in ids.items())
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w', encoding='utf-8').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n'
            '    android:orientation="vertical">\n' + body + '</LinearLayout>\n')
        in_layouts.update(ids)
    add_values('ids.xml', 'id', {i: '<item type="id" name="%s" />' % i for i in all_ids - in_layouts})
    add_values('colors.xml', 'color', {c: '<color name="%s">#%02X%02X%02X</color>' % ((c,) + colour(c)) for c in colours})
    add_values('strings.xml', 'string', {s: '<string name="%s">%s</string>' % (s, TEXTS.get('string/' + s, s)) for s in strings})
    for kind, n in sorted(images):
        if n in LIBRARY or glob.glob(os.path.join(RES, kind + '*', n + '.*')):
            continue
        r, g, b = colour(n)
        if n.startswith('shape_') or 'selector' in n or 'ripple' in n:
            path = os.path.join(RES, 'drawable', n + '.xml')
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if 'selector' in n or 'ripple' in n:
                xml = ('<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                       '    <item android:state_pressed="true" android:drawable="@color/pressed_gray" />\n'
                       '    <item android:drawable="@android:color/white" />\n</selector>\n')
                add_values('colors.xml', 'color', {'pressed_gray': '<color name="pressed_gray">#DDDDDD</color>'})
            else:
                xml = ('<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
                       '    <solid android:color="#%02X%02X%02X" />\n</shape>\n' % (r, g, b))
            open(path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + xml)
        else:
            png(os.path.join(RES, kind, n + '.png'), (r, g, b))


if __name__ == '__main__':
    main(sys.argv[1:])
