"""fixpoint.py SRCROOT STUBS RGEN OUT: prints the largest subset of SRCROOT's sources (given the
pom's current exclude list is ignored) that compiles together, by dropping files with errors."""
import os, re, subprocess, sys
root, stubs, rgen, out = sys.argv[1:5]
M = os.path.expanduser('~/.m2/repository')
KC = ':'.join([f'{M}/org/jetbrains/kotlin/kotlin-compiler/2.0.21/kotlin-compiler-2.0.21.jar',
    f'{M}/org/jetbrains/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar',
    f'{M}/org/jetbrains/kotlin/kotlin-script-runtime/2.0.21/kotlin-script-runtime-2.0.21.jar',
    f'{M}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    f'{M}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
    f'{M}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar', '/root/.m2/repository/org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar'])
CP = open('/tmp/cp.txt').read().strip() + ':/tmp/libclasses'
def files(d):
    return [os.path.join(p, f) for p, _, fs in os.walk(d) for f in fs if f.endswith(('.java', '.kt'))]
fixed = files(stubs) + files(rgen)
cand = set(files(root))
start = set(l.strip() for l in open(sys.argv[5])) if len(sys.argv) > 5 else None
if start is not None:
    cand = set(os.path.join(root, f) for f in start)
it = 0
while True:
    it += 1
    o = f'{out}/it{it}'; os.makedirs(o + '/kt', exist_ok=True); os.makedirs(o + '/java', exist_ok=True)
    allf = sorted(cand) + fixed
    kts = [f for f in allf if f.endswith('.kt')]
    bad = set()
    if kts:
        r = subprocess.run(['java', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-nowarn',
            '-jvm-target', '17', '-cp', CP, '-d', o + '/kt'] + allf, capture_output=True, text=True)
        for m in re.finditer(r'^([^:\s]+\.(?:kt|java)):\d+:\d+: error', r.stdout + r.stderr, re.M):
            bad.add(os.path.abspath(m.group(1)))
        if r.returncode != 0 and not bad:
            print('KOTLIN FAILED WITHOUT FILE ERRORS', (r.stdout + r.stderr)[-2000:], file=sys.stderr)
            sys.exit(1)
    if not bad:
        javas = [f for f in allf if f.endswith('.java')]
        open(o + '/files.txt', 'w').write('\n'.join(javas))
        r = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-d', o + '/java', '-cp', CP + ':' + o + '/kt', '@' + o + '/files.txt'],
            capture_output=True, text=True)
        for m in re.finditer(r'^([^:\s]+\.java):\d+: error', r.stdout + r.stderr, re.M):
            bad.add(os.path.abspath(m.group(1)))
    fixedbad = [b for b in bad if b not in cand]
    if fixedbad:
        print('ERRORS IN FIXED FILES:', fixedbad, file=sys.stderr)
    bad = set(b for b in bad if b in cand)
    print(f'iteration {it}: {len(cand)} files, {len(bad)} with errors', file=sys.stderr)
    if not bad:
        break
    print('DROPPED:', sorted(os.path.relpath(b, root) for b in bad), file=sys.stderr)
    cand -= bad
for f in sorted(cand):
    print(os.path.relpath(f, root))
