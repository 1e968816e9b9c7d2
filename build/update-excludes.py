#!/usr/bin/env python3
"""Rewrites the compiler's exclude list in pom.xml: every file under src/main/java that can't
compile yet, found by compiling all of them (with R, AIDL, protobuf output and stubs/) and
dropping the files with errors until the rest compile. Run after `mvn generate-sources`
(with BUILD_DIR set to the build directory when it isn't target)."""
import glob, os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
T = os.environ.get('BUILD_DIR', 'target')
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + T + '/cp.txt',
                '-Dmdep.includeScope=compile'], check=True, stdout=subprocess.DEVNULL)
cp = ':'.join(e for e in open(T + '/cp.txt').read().strip().split(':') if not e.endswith('.aar'))
cp += ':' + T + '/classes'
gen = [T + '/generated-sources/' + d for d in ('r', 'aidl', 'protobuf/java')]
gen += [d for d in glob.glob('stubs/*') if os.path.basename(d) not in ('server', 'watch')]
extra = [f for d in gen for f in glob.glob(d + '/**/*.java', recursive=True)]
inc = set(glob.glob('src/main/java/**/*.java', recursive=True))
allsrc = set(inc)
out = T + '/excludes-check'
os.makedirs(out, exist_ok=True)
while True:
    open(T + '/srcs.txt', 'w').write('\n'.join(sorted(inc) + extra))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8',
                        '-d', out, '-cp', cp, '@' + T + '/srcs.txt'], capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    print(len(inc), 'files,', len(bad & inc), 'with errors', file=sys.stderr)
    if not bad:
        break
    if not bad & inc:
        sys.exit('errors outside src/main/java:\n' + r.stderr[-4000:])
    inc -= bad
excl = sorted(f[len('src/main/java/'):] for f in allsrc - inc)
pom = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % f for f in excl)
pom = re.sub(r'(<!-- BEGIN EXCLUDES -->\n).*?( *<!-- END EXCLUDES -->)', lambda m: m.group(1) + body + m.group(2),
             pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(excl), 'excluded')
