#!/usr/bin/env python3
"""What Android's manifest merger does for this build: the app manifest, plus each library's
(AAR's) uses-permission and application components (activity, service, provider, receiver),
with ${applicationId} set to the app's package and the merger's tools:* markers dropped.
A component the app manifest declares itself keeps the app's declaration.
Usage: manifest-merge.py APP_MANIFEST OUT LIB_DIR..."""
import os, re, sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
ET.register_namespace('android', ANDROID)
NAME = '{%s}name' % ANDROID

app_path, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
text = open(app_path, encoding='utf-8').read()
pkg = re.search(r'package="([^"]+)"', text).group(1)
declared = set(re.findall(r'android:name="([^"]+)"', text))
declared |= {pkg + n for n in declared if n.startswith('.')}

permissions, components, merged = [], [], {}
for d in libs:
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.isfile(m):
        continue
    root = ET.fromstring(open(m, encoding='utf-8').read().replace('${applicationId}', pkg))
    for p in root.findall('permission') + root.findall('uses-permission'):
        if (p.tag, p.get(NAME)) not in declared and not (p.tag == 'uses-permission' and p.get(NAME) in declared):
            declared.add((p.tag, p.get(NAME)))
            permissions.append(p)
    application = root.find('application')
    for c in (application if application is not None else []):
        if c.tag not in ('activity', 'service', 'provider', 'receiver'):
            continue
        if c.get(NAME) in merged:  # a component two libraries declare: their meta-data join
            have = {e.get(NAME) for e in merged[c.get(NAME)]}
            merged[c.get(NAME)].extend(e for e in c if e.tag != 'meta-data' or e.get(NAME) not in have)
        elif c.get(NAME) not in declared:
            declared.add(c.get(NAME))
            merged[c.get(NAME)] = c
            components.append(c)

def xml(element):
    for e in element.iter():
        for a in [a for a in e.attrib if a.startswith('{%s}' % TOOLS)]:
            del e.attrib[a]
    s = ET.tostring(element, encoding='unicode').strip()
    return s.replace(' xmlns:android="%s"' % ANDROID, '')

if permissions:
    i = text.index('<application')
    text = text[:i] + ''.join(xml(p) + '\n    ' for p in permissions) + text[i:]
if components:
    i = text.rindex('</application>')
    text = text[:i] + '    ' + '\n        '.join(xml(c) for c in components) + '\n    ' + text[i:]
open(out, 'w', encoding='utf-8').write(text)
