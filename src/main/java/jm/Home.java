/*
 * Renames slide images in the working directory so that names like 34Slide.png become 0034.png.
 * main lists the top-level entries of user.dir and passes each to filtrarTipoArquivos, which works
 * out the extension and a zero-padded number. capturarTodasImagens lets only png or PNG through,
 * and renomearArquivo renames the file and bumps the shared contador. Each method catches its own
 * exceptions, so a failing file is skipped with a message and the loop goes on.
 */
package jm;

import java.io.File;
import java.math.BigDecimal;

public class Home {
    public static BigDecimal contador = BigDecimal.ZERO;
    public static BigDecimal incremento = BigDecimal.ONE;
    static String str_contador;

    static String pasta_atual = System.getProperty("user.dir");

    public static void main (String[] args) {
        System.out.println("pasta_atual: " + pasta_atual); //diretório de trabalho atual

        File diretorio = new File(pasta_atual);

        if (diretorio.exists() && diretorio.isDirectory()) {
            File[] listaDosArquivos = diretorio.listFiles();

            // listFiles returns null on an I/O error, so the null check keeps the loop from
            // failing.
            if (listaDosArquivos != null && listaDosArquivos.length > 0) {
                for (File f : listaDosArquivos) {
                    filtrarTipoArquivos(diretorio, f);
                }
            }

        }
        // Exits with status 0 even when some renames failed.
        System.exit(0);

    }

    private static void filtrarTipoArquivos(File diretorio, File arquivo){
        try {
            // filtro para reconhecer os tipos de arquivos dentro das pastas
            if(arquivo.isFile()){
                // Takes everything after the last dot of the full path; with no dot, lastIndexOf
                // gives -1, so the whole path comes back and no png case matches.
                String extencao = arquivo.getAbsolutePath().substring(arquivo.getAbsolutePath().lastIndexOf('.')+1);

                //Tratar o nome da imagem original e recolocar o numero como 34Slide.png = 0034.png
                String[] partes_nome = arquivo.getName().split("[, ?.@]+");
                String primeira_parte = partes_nome[0];
                String numero_slide = primeira_parte.replace("Slide", "");
                // "34Slide.png" splits on runs of comma, space, question mark, dot or at into
                // ["34Slide", "png"], giving "34" and then "0034". This runs before the extension
                // check, so any file whose first piece is not numeric throws, is caught, and is
                // skipped.
                String nome_formatado = String.format("%04d",(Integer.parseInt(numero_slide)));


                System.out.println("Extencao Capturada: " + nome_formatado);

                String endereco         = arquivo.getAbsolutePath();

                //Chamar função para renomear somente as imagens reconhecidas pelo formato
                capturarTodasImagens(endereco, extencao, arquivo, nome_formatado);

            }

        }catch (Exception e){
            System.out.println( "Zero - Diretórios - Home - filtrarTipoArquivos( File diretório, File arquivo )");
        }
    }

    private static void capturarTodasImagens(String endereco, String extencao, File arquivo, String nome_formatado){
        try {
            // The match is case-sensitive, so "Png" falls to default and is left alone.
            switch(extencao){
                case "png":
                    System.out.println(endereco);
                    renomearArquivo(endereco, extencao, arquivo, nome_formatado);
                    break;
                case "PNG":
                    System.out.println(endereco);
                    renomearArquivo(endereco, extencao, arquivo, nome_formatado);
                    break;
                default:
                    break;
            }

        }catch (Exception e){
            System.out.println( "Zero - Diretórios - Home - filtrarTipoArquivos( File diretório, File arquivo )");
        }
    }

    private static void renomearArquivo(String endereco, String extencao, File arquivoRecebido, String nome_formatado){
        try {

            contador = contador.add(incremento);
            str_contador = contador.toString();

            // The new name is built in the working directory with the platform's separator, so it
            // lands beside the original. The original extension case is kept.
            File novo = new File(pasta_atual + File.separator + nome_formatado + "." + extencao);
            // renameTo signals failure by returning false rather than throwing, hence the check.
            boolean success = arquivoRecebido.renameTo(novo);

            if(success != true){
                System.out.println("Falha no momento de renomear");
            }

        }catch (Exception e){
            System.out.println( "Zero - Diretórios - Home - filtrarTipoArquivos( File diretório, File arquivo )");
        }
    }
}
