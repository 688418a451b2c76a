/*
 * Tests for jm.Home, run in a separate JVM inside a fresh temporary folder per test. Each test
 * builds files with criar, runs executar, then checks the sorted listing from nomes and the
 * captured output.
 */
package jm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HomeTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    // Runs jm.Home as its users do: its own java process, started in the given folder.
    private static String executar(File pasta) throws Exception {
        // Uses the same Java runtime that runs the tests.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process processo = new ProcessBuilder(java, "-Dfile.encoding=UTF-8",
                "-cp", System.getProperty("java.class.path"), "jm.Home")
                .directory(pasta).redirectErrorStream(true).start();
        // Reads all output before waitFor, so a full pipe cannot block the child.
        byte[] saida = processo.getInputStream().readAllBytes();
        // Exit code must be 0 even when a rename fails.
        assertEquals(0, processo.waitFor());
        return new String(saida, StandardCharsets.UTF_8);
    }

    private static List<String> nomes(File pasta) {
        String[] nomes = pasta.list();
        // Sorting makes the order fixed for the assertions.
        Arrays.sort(nomes);
        return Arrays.asList(nomes);
    }

    private void criar(String nome) throws IOException {
        File arquivo = new File(temp.getRoot(), nome);
        // Creates parent folders for nested names such as "sub/5Slide.png".
        arquivo.getParentFile().mkdirs();
        assertTrue(arquivo.createNewFile());
    }

    @Test
    public void renomeiaSlidesNaMesmaPasta() throws Exception {
        criar("34Slide.png");
        criar("7Slide.PNG");

        executar(temp.getRoot());

        // 7Slide.PNG becomes 0007.PNG: zero-padded to four digits, extension case kept.
        assertEquals(Arrays.asList("0007.PNG", "0034.png"), nomes(temp.getRoot()));
    }

    @Test
    public void deixaOutrosArquivosESubpastas() throws Exception {
        criar("12Slide.txt");
        criar("Foto.png");
        criar("sub/5Slide.png");

        String saida = executar(temp.getRoot());

        assertEquals(Arrays.asList("12Slide.txt", "Foto.png", "sub"), nomes(temp.getRoot()));
        // The file in the subfolder keeps its name, so only the given folder is processed.
        assertEquals(Arrays.asList("5Slide.png"), nomes(new File(temp.getRoot(), "sub")));
        assertTrue(saida, saida.contains("Zero - Diretórios - Home - filtrarTipoArquivos"));
    }

    @Test
    public void avisaQuandoNaoConsegueRenomear() throws Exception {
        criar("9Slide.png");
        // A directory already holds the name 0009.png, so renaming 9Slide.png must fail.
        criar("0009.png/ocupado.txt");

        String saida = executar(temp.getRoot());

        assertTrue(saida, saida.contains("Falha no momento de renomear"));
        assertTrue(new File(temp.getRoot(), "9Slide.png").isFile());
        assertFalse(new File(temp.getRoot(), "0009.png/9Slide.png").exists());
    }
}
